/*
 * Shows the bundled help page in a zoomable web view, with the app name and version as subtitle;
 * back steps through the page's own link history before closing the activity.
 */
package com.fenvezo.android.wordweb.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import res.R;

public class HelpActivity extends ReferenceDrawerActivity {

	private WebView webView;

	@Override
	public void onBackPressed() {
		if (webView.canGoBack())
			webView.goBack();
		else
			finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_help);
		setTitleFromRes(R.string.help_title);

		// replace the VM policy with one that has no checks
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		try {
			PackageManager pm = getPackageManager();
			PackageInfo p = pm.getPackageInfo(getPackageName(), 0);
			// If the package lookup fails, the subtitle is simply not set.
			actionBar.setSubtitle(getResources().getString(R.string.app_name) + " " + p.versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}

		webView = findViewById(R.id.help_web_view);
		webView.loadUrl("file:///android_asset/help_doc.html");

		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		
		// Pinch zoom stays available while the on-screen zoom buttons are hidden.
		settings.setDisplayZoomControls(false);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/* Handle item selection */
		if (item.getItemId() == android.R.id.home) {
			finish();
		}

		return true;
	}

}
