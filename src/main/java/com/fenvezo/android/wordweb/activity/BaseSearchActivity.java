/*
 * Sets up the app's shared state and tracks where the word for a search screen comes from. The
 * static initialize loads preferences and opens the word database; on a first run it also seeds
 * display defaults from the locale, night mode and device type. onStart and onNewIntent choose
 * between a word passed by intent and the clipboard. From Android 10 the clipboard read waits for
 * onWindowFocusChanged, which opens a known word or puts other text into the search box.
 * Subclasses react to tab changes through onTabSelected and to leaving through onLeave.
 */
package com.fenvezo.android.wordweb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import model.AppSettings;

import res.R;

import prefs.AppPreferences;
import prefs.DisplayPrefs;

import com.fenvezo.android.wordweb.db.WordDatabase;

abstract public class BaseSearchActivity extends ReferenceDrawerActivity
{
    
	/**
	 * Static, so the two-second exit window is shared by every instance; the first Back press sets
	 * it and a delayed runnable clears it.
	 */
	protected static boolean backPressedOnce;
	/**
	 * Stops initialize from repeating its work, though it runs again whenever the database cache
	 * or the preferences instance is null.
	 */
	private static boolean initialized;
	protected static FragmentManager fragmentManager;
	/**
	 * Starts empty so that applySearch does nothing until a word is set.
	 */
	protected String searchWord = "";
	/**
	 * Set by onStop and not cleared in this class; once it is true, each onPause calls onLeave.
	 */
	public boolean stopped = false;
	/**
	 * All of its pending callbacks and messages are dropped in onPause.
	 */
	protected Handler handler = new ReferenceDrawerActivity.ActivityHandler(this);
	protected AppPreferences lookupStore;
	protected boolean searchPending;
	public boolean descriptionPending;
	protected boolean started;
	/**
	 * fromIntentWord makes the next Back press exit at once; fromClipboard controls whether
	 * onWindowFocusChanged reads the clipboard.
	 */
	protected boolean fromIntentWord;
	protected boolean fromClipboard;
	protected String lastWord;
	protected TabLayout tabLayout;
	protected TabLayout.Tab lookupTab;
	protected TabLayout.Tab searchTab;
	/**
	 * Supplies the clipboard text and search box used in onPause and onWindowFocusChanged.
	 */
	protected BaseSearchActivity hostActivity;
	
	public static void initialize(Context context)
	{

		// Checking the cache and the preferences instance as well as the flag means lost static
		// state is rebuilt even after a first successful run.
		if ( !initialized || WordDatabase.getCache() == null || AppPreferences.peekInstance() == null )
		{
			initialized = true;
			AppPreferences appPreferences = AppPreferences.getInstance();
			Resources resources = context.getResources();
			String preferencesName = resources.getString(R.string.preferences_name);
			SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, MODE_PRIVATE);
			// A first run is recognised by this key being absent from the stored preferences.
			boolean firstRun = !sharedPreferences.contains("settings_definitions_examples");
		
			AppPreferences.init(sharedPreferences);
			WordDatabase.open(resources);

			AppSettings settings = appPreferences.getAppSettings();
			
			if ( firstRun )
			{
				String country = resources.getConfiguration().locale.getCountry();
				// Masking keeps only the night bits of uiMode, so nightModeOn is true only when
				// they equal UI_MODE_NIGHT_YES.
				int nightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
				boolean nightModeOn = (nightMode == Configuration.UI_MODE_NIGHT_YES ? true: false); 
				// initializeWithContext passes the application context, which is never an
				// activity, so on that path the tablet flag here is false.
				DisplayPrefs.initDefaults(settings, country, nightModeOn, context instanceof HomeActivityTablet,
				context.getResources().getInteger(R.integer.default_display_value));
			}

			// Applying and preparing run on every initialization, not only on a first run.
			DisplayPrefs.apply(settings);			
			WordDatabase.prepare();			
		
		}

	}
	
    /**
     * Passes the application context, so no activity is held by the static state that initialize
     * sets up, and then creates the database instance if none exists yet.
     */
    public static void initializeWithContext(Context ctx)
    {
    	Context appContext  = ctx.getApplicationContext(); 
    	initialize(appContext);
    	
    	if ( WordDatabase.instance == null )
    		WordDatabase.init(appContext);

    }
	
	@Override
	protected String getSearchWord()
	{
		return this.searchWord;
	}
	
	public void onLeave() {}
    
    protected void setupTabs()
    {
    
        this.tabLayout = findViewById(R.id.tab_layout);
        this.lookupTab = this.tabLayout.newTab().setText("Lookup");
        this.searchTab = this.tabLayout.newTab().setText("Search");
        // Lookup starts selected. Because the listener is added afterwards, this first selection
        // never reaches onTabSelected.
        this.tabLayout.addTab(this.lookupTab, true);
        this.tabLayout.addTab(this.searchTab);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {

              @Override
            public void onTabUnselected(final TabLayout.Tab tab)
            {
                // Both selection and deselection go to the same hook, told apart by the flag;
                // reselecting a tab is ignored.
                BaseSearchActivity.this.onTabSelected(tab, false);
            }
              @Override
            public void onTabReselected(final TabLayout.Tab tab)
            {
            }
              @Override
            public void onTabSelected(final TabLayout.Tab tab)
            {
                BaseSearchActivity.this.onTabSelected(tab, true);
            }
        });

     }
    
    /**
     * Any one of *, ?, @ or # makes a query a pattern: "ca?" returns true, "cat" returns false,
     * and null returns false.
     */
    protected boolean isWildcardQuery(String word)
    {
        
        if ( word != null ) {
            
            if ( word.contains("*") || word.contains("?")|| word.contains("@") || word.contains("#"))
                return true; 
            
        }
            
        return false;
        
    }
    
    /**
     * For an empty word it returns early and leaves searchPending as it was. Otherwise it always
     * sets searchPending, but a pattern query stores an empty search word in the lookup store
     * instead of the pattern itself.
     */
    protected void applySearch()
    {

        if ( TextUtils.isEmpty(this.searchWord) )
            return;
        
        if (BaseSearchActivity.this.isWildcardQuery(this.searchWord))
        {
            lookupStore.setSearchWord("");                      
        }
        else
        {
            lookupStore.setSearchWord(searchWord);              
        }

        this.searchPending = true;

        
    }
    
    protected void onTabSelected(final TabLayout.Tab tab, boolean selected)
    {
        
    
    }
    
    /**
     * Becomes true only for a non-empty filter; null or "" clears it.
     */
    protected void updateSearchPending(String currentFilter)
    {
        this.searchPending = ! TextUtils.isEmpty(currentFilter);
    }
    
	@Override
	public void onBackPressed()
	{
		
		// Exits on the second press within two seconds, or at once when the screen was opened with
		// an intent word or the app is already exiting.
		if ( backPressedOnce || this.fromIntentWord || ReferenceDrawerActivity.exiting )
		{
			super.onBackPressed();
			return;
		}
		
		this.fromIntentWord =  false;
		backPressedOnce = true;
		Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
		// A fresh Handler is used instead of the activity's handler, so onPause does not cancel
		// the delayed reset.
		new Handler().postDelayed(new Runnable() {
	        @Override
	        public void run() {
	        	backPressedOnce = false;
	        }
	    }, 2000);
		

	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
	
		super.onNewIntent(intent);
		this.fromIntentWord = false;
		// The source is taken from the shared pendingWord, not from the new intent; fromClipboard
		// is always the opposite of fromIntentWord here.
		if ( !TextUtils.isEmpty(WordDatabase.pendingWord) )
			this.fromIntentWord = true;
		this.fromClipboard = !fromIntentWord;
		this.lastWord = WordDatabase.pendingWord;
		setIntent(intent);
	
	}
	 
	@Override
	protected void onPause()
	{
		
		if ( handler != null )
			this.handler.removeCallbacksAndMessages(null);
		
		if ( stopped )
			onLeave();

	    // From Android 10 the clipboard is read only in onWindowFocusChanged, so this read on
	    // pause runs only on older versions.
	    if ( DisplayPrefs.clipboardLookup )
	    {
	        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.Q )
	            this.hostActivity.getClipboardWord();
	    }
	    
		super.onPause();
	}
		
	@Override
	protected void onStart()
	{

		this.fromIntentWord = !TextUtils.isEmpty(WordDatabase.pendingWord);
		this.fromClipboard = false;
		
		// Only a null word counts as coming from the clipboard. An empty string leaves both
		// fromIntentWord and fromClipboard false.
		if ( WordDatabase.pendingWord == null )
		{

			this.fromClipboard = true;

			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q )
			{
			    // delay until onWindowFocus in android 10
			}
			else
			{
			    
			    // On older versions, non-null clipboard text becomes the pending word straight
			    // away.
			    String clipboard = getClipboardWord();

			    if ( clipboard != null ) {
			    	WordDatabase.pendingWord = clipboard;
			    }
			    
			}
		}

		// Records the word the screen started with, which may be null.
		this.lastWord = WordDatabase.pendingWord;
		this.started = true;
		super.onStart();
	}

	
	@Override
	protected void onStop()
	{
		
		// onLeave runs here only on the first stop; after that stopped stays true and onPause
		// calls it instead.
		if ( !stopped )
			onLeave();
			
		stopped = true;
		super.onStop();
	}
	
    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
    
        super.onWindowFocusChanged(hasFocus);
        
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q )
        {
            
            if ( fromClipboard )
            {
                
                // wait for window to gain focus
                if ( hasFocus && DisplayPrefs.clipboardLookup  )
                {
                    String clipboard = this.hostActivity.getClipboardWord();
                    
                    if ( clipboard != null ) {

                        // A known word opens at once: in place on the tablet, or in
                        // DescriptionActivity with request code 3 on a phone. Any other text only
                        // fills the search box.
                        if ( WordDatabase.isWord(clipboard))
                        {
                            if ( this.hostActivity instanceof HomeActivityTablet )
                            {
                                ((HomeActivityTablet)this.hostActivity).searchFor(clipboard);                    
                            }
                            else
                            {
                                Intent i = new Intent(this.hostActivity, DescriptionActivity.class);
                                i.putExtra("wordText", clipboard);
                                startActivityForResult(i, 3);                      
                            }
                            
                        }
                        else
                        {
                            if ( this.hostActivity instanceof HomeActivityTablet )
                            {
                            	((HomeActivityTablet)this.hostActivity).setSearchText(clipboard);
                            }
                            else
                            {
                            	((HomeActivity)this.hostActivity).setSearchText(clipboard);
                            }
                        }
                                                                                                    
                    }

                    // hasFocus is true inside this branch, so this always clears fromClipboard and
                    // stops the clipboard being read again on later focus gains.
                    this.fromClipboard = ! hasFocus && DisplayPrefs.clipboardLookup;
                }
                
            }
            
        }
        
    }
	
}
