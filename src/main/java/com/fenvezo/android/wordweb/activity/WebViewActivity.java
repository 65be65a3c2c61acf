/*
 * Shows a web reference page for one word. The reference title, URL template and word come from
 * the launch extras or from saved state, and loadPageUrl builds the address from the template and
 * the encoded word. Picking another reference from the drawer replaces the template and reloads
 * the page with the same word. Back moves through the WebView history before closing, and the
 * share action sends the current page address.
 */
package com.fenvezo.android.wordweb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import model.Reference;

import res.R;

import prefs.DisplayPrefs;

public class WebViewActivity extends ReferenceDrawerActivity
{
   
	private String xrefTitle;
	private String url;
	private WebView webView;
	private String word;
	private ProgressBar progressBar;
	
	private void loadPageUrl()
	{
		
		String searchUrl;
		
		// A template containing "@@" has every "@@" replaced by the encoded word; any other
		// template has the word added to its end, so ".../define?q=" with "run" becomes
		// ".../define?q=run".
		if ( this.url != null && this.url.contains("@@"))
			searchUrl =  this.url.replaceAll("@@", DisplayPrefs.encodeWord(this.word));
		else
			searchUrl = this.url + DisplayPrefs.encodeWord(this.word);
		
		// When the address contains "wiki", every + in it becomes %20.
		if ( searchUrl.contains("wiki")) 
			searchUrl = searchUrl.replace("+", "%20");
		
		this.webView.loadUrl(searchUrl);
		
	}
	
	@Override
	protected String getSearchWord()
	{
	return this.word;
	}

	@Override
	public void onBackPressed()
	{

	if ( webView.canGoBack() )
		webView.goBack();
	else
		finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_web_view);
	Bundle b = null;

	// Saved state takes priority over the launch extras, so a recreated screen keeps a reference
	// chosen from the drawer, because openWebReference updates the fields that onSaveInstanceState
	// stores.
	if ( savedInstanceState != null )
		b = savedInstanceState;
	else
		b = getIntent().getExtras();

		this.xrefTitle = b.getString("xrefTitle");
		this.url = b.getString("url");
		this.word = b.getString("word");
		this.menuDrawerEnabled = true;
		initToolbar(this.xrefTitle+": "+this.word);
		initDrawer();
		loadReferences(false);
		// The drawer stays available, but its toolbar indicator is turned off.
		drawerToggle.setDrawerIndicatorEnabled(false);
		progressBar = findViewById(R.id.progress_bar);
		webView = findViewById(R.id.web_view);
		webView.setWebViewClient(new ErrorWebViewClient());
		webView.setWebChromeClient(new WebChromeClient()
		{

		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
		super.onProgressChanged(view, newProgress);
		progressBar.setProgress(newProgress);
		// The bar is hidden once loading reaches 100 and shown for every lower value.
		progressBar.setVisibility((newProgress == 100) ? View.INVISIBLE : View.VISIBLE);
		}

	});
	
	setSoftInputAdjustPan();
	
	WebSettings webSettings = webView.getSettings();
	webSettings.setJavaScriptEnabled(true);
	webSettings.setSupportZoom(true);
	webSettings.setBuiltInZoomControls(true);
	// Pinch zoom works, but the on-screen zoom buttons are not shown.
	webSettings.setDisplayZoomControls(false);
	loadPageUrl();
	webView.requestFocus();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	
	getMenuInflater().inflate(R.menu.menu_web_view, menu);
	return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy()
	{
	super.onDestroy();
	this.webView = null;
	this.xrefTitle = null;
	this.url = null;
	this.word = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

	if (item.getItemId() == android.R.id.home)
	{
	webView.stopLoading();
	finish();
	}
	else if ( item.getItemId() == R.id.action_share)
	{
	// Shares the WebView's current address, which can differ from the built one after the user
	// follows links; nothing is sent while it is null.
	String url = this.webView.getUrl();

	if (url != null)
	{
	Intent intent = new Intent();
	intent.setAction(Intent.ACTION_SEND);
	intent.putExtra(Intent.EXTRA_TEXT, url);
	intent.setType("text/plain");
	startActivity(Intent.createChooser(intent,"Share URL"));
	}

	}

	return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{

	super.onSaveInstanceState(outState);
	outState.putString("xrefTitle", this.xrefTitle);
	outState.putString("url", this.url);
	outState.putString("word", this.word);

	}

	/**
	 * Keeps the current word, switches to the chosen reference's title and normalized URL, reloads
	 * the page and refreshes the menu.
	 */
	@Override
	protected void openWebReference(Reference xref)
	{
		
	this.xrefTitle = xref.getTitle();
	this.toolbarTitle = this.xrefTitle+": "+this.word;
	this.actionBar.setTitle(this.toolbarTitle);
	this.url = Reference.normalizeUrl(xref.getUrl());
	loadPageUrl();
    refreshMenu();
	}
	
	/**
	 * Shows each load error as a short toast with the WebView's description.
	 */
	private class ErrorWebViewClient extends WebViewClient
	{

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{

		Toast.makeText(WebViewActivity.this, "Failed to load page! "+description, Toast.LENGTH_SHORT).show();
		}

	}

}
