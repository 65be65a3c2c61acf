/*
 * Entry screen that picks up any word the app was launched with, makes sure the word database is
 * ready and then hands off to the start screen. checkStartup reads the word from a search,
 * process-text or view intent into WordDatabase.pendingWord, and goes straight to
 * launchStartScreen when the word is valid and the database is already open. Otherwise it runs the
 * shared initialization and checks the database status. When the status is not 0, StartupTask
 * opens the database in the background, starts the licence check once per process and waits at
 * least 1.5 seconds. It then re-reads the status, upgrading if needed, before handing off.
 */
package com.fenvezo.android.wordweb.activity;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings.Secure;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import licensing.AESObfuscator;
import licensing.LicenseChecker;
import licensing.LicenseCheckerCallback;
import licensing.ServerManagedPolicy;

import res.R;

import prefs.AppPreferences;
import prefs.DisplayPrefs;

import util.DatabaseHelper;
import util.DeviceUtil;

import com.fenvezo.android.wordweb.db.WordDatabase;

public class WordWebActivity extends AppCompatActivity
{

    // Obfuscator salt; use the app's own random bytes.
    public static final byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Static, so the licence check starts at most once per process, even if this activity is
     * recreated.
     */
    private static boolean licenseCheckStarted = false;

    private DatabaseHelper dbHelper;
    /**
     * Kept so that onDestroy can release the checker.
     */
    private LicenseChecker licenseChecker = null;
    /**
     * Created with the activity, and used to post the unlicensed dialog back to that thread.
     */
    private Handler handler = new Handler();

    /**
     * allow does nothing and applicationError only logs the code; only dontAllow with reason 561
     * changes anything.
     */
    private class LicenseCallback implements LicenseCheckerCallback
    {
        @Override
        public void allow(int policyReason)
        {
            

        }

        @Override
        public void applicationError(int errorCode)
        {
            if ( isFinishing() ) 
                return;            
            
            Log.e("error", "app error:" + errorCode);
        }

        @Override
        public void dontAllow(int policyReason)
        {
            
            switch (policyReason)
            {


                // not licensed
                case 561: 

                    // If the app is unlicenced - show dialog and exit.

                    DeviceUtil.unlicensed = true;

                    Log.e("Licence Check", "Licence bad");

                    // The unlicensed flag is set before this check, so checkStartup and
                    // onPostExecute stop later even when no dialog is shown now.
                    if ( isFinishing() )
                        return;
                    
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Checked again because the activity may have started finishing before
                            // the posted runnable runs.
                            if ( isFinishing() )
                                return;
                            
                            showUnlicensedDialog(WordWebActivity.this);

                        }
                    });

                    break;
                    
            }

        }
    }

    /**
     * Builds the policy from the package name and the device's ANDROID_ID; the answer arrives
     * later through LicenseCallback.
     */
    private void startLicenseCheck()
    {
        String android_ID = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
        ServerManagedPolicy policy = new ServerManagedPolicy(getApplicationContext(), new AESObfuscator(salt, this.getPackageName(), android_ID));
        licenseChecker = new LicenseChecker(this, policy, "REPLACE_WITH_BASE64_PUBLIC_KEY");
        licenseChecker.checkAccess(new LicenseCallback());
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which finishes the given
     * activity.
     */
    public static void showUnlicensedDialog(final AppCompatActivity activity)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage("App is unlicensed, must be purchased from Play Store.").setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        activity.finish();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * EXTRA_PROCESS_TEXT exists only from API 23; this is called only for ACTION_PROCESS_TEXT
     * intents.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private String getProcessedText(Intent intent)
    {
        return intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT);
    }

    /**
     * A tablet always gets HomeActivityTablet, with pendingWord left for it to pick up. A phone
     * with a known, non-blank pending word opens DescriptionActivity; otherwise it gets
     * HomeActivity, and an unknown word stays pending.
     */
    private void launchStartScreen()
    {

        Intent i = null;
        int flags = 0;

        if (DeviceUtil.isTablet(this))
        {
            i = new Intent(this, HomeActivityTablet.class);
        }
        else
        {

            if (WordDatabase.pendingWord != null && !TextUtils.isEmpty(WordDatabase.pendingWord.trim()))
            {
                if (WordDatabase.isWord(WordDatabase.pendingWord))
                {
                    AppPreferences.getInstance().setSearchWord(WordDatabase.pendingWord);
                    i = new Intent(this, DescriptionActivity.class);
                    i.putExtra("wordText", WordDatabase.pendingWord);
                    // Cleared after it is put in the extras, so the next screen's onStart does not
                    // treat it as an intent word again.
                    WordDatabase.pendingWord = null;
                    i.putExtra("fromXref", true);
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK;
                }
                else
                {
                    i = new Intent(this, HomeActivity.class);
                }
            }
            else
            {
                i = new Intent(this, HomeActivity.class);
            }
        }

        // Animation is suppressed only when FLAG_ACTIVITY_CLEAR_TASK was not chosen.
        if (flags == 0)
        {
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION;
        }

        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, which
        // is always included here.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | flags);
        startActivity(i);
        // Finishing means this entry screen is not left behind the start screen.
        finish();
    }

    /**
     * Back is ignored, so startup cannot be cut short.
     */
    @Override
    public void onBackPressed()
    {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);

        try
        {
            // Any exception while reading the option is swallowed, and the orientation stays as it
            // was.
            setRequestedOrientation(DisplayPrefs.options.get(DisplayPrefs.DisplayOption.ROTATE) ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch (final Exception error)
        {

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // A window feature must be requested before the content is set, hence before the
        // superclass creates the screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Configuration config = this.getResources().getConfiguration();

        // Locks the screen to its current orientation while startup runs.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        startApp();
    }

    protected void startApp()
    {

        checkStartup();
    }

    protected void checkStartup()
    {
        if (DeviceUtil.unlicensed)
        {
            WordWebActivity.showUnlicensedDialog(this);
            return;
        }

        String word = "";
        Intent intent = getIntent();
        // Reset on every start so that a word from an earlier launch is not reused.
        WordDatabase.pendingWord = null;
        String action = intent.getAction();
        int status = 0;

        // Any intent carrying a query extra is treated as a search, even without ACTION_SEARCH.
        if (Intent.ACTION_SEARCH.equals(action) || !TextUtils.isEmpty(intent.getStringExtra(SearchManager.QUERY)))
        {
            word = intent.getStringExtra(SearchManager.QUERY);
            WordDatabase.pendingWord = word;
        }
        else if (Intent.ACTION_PROCESS_TEXT.equals(action)
                && ("text/plain".equals(intent.getType())))
        {
            word = getProcessedText(intent);
            WordDatabase.pendingWord = word;
        }
        else if (Intent.ACTION_VIEW.equals(action))
        {
            Uri data = intent.getData();

            if (data != null)
            {
                word = data.getPath();
                // Only the last path segment is kept, so a path "/word/apple" gives "apple".
                word = word.substring(word.lastIndexOf('/') + 1);
                WordDatabase.pendingWord = word;
            }
        }

        // A word that is blank, or 50 or more characters after trimming, is dropped; 49 characters
        // is the longest kept.
        if ((WordDatabase.pendingWord == null) || (WordDatabase.pendingWord.trim().length() <= 0)
                || (WordDatabase.pendingWord.trim().length() >= 50))
        {
            WordDatabase.pendingWord = null;
        }
        else
        {
            // database already open - start search
            if (WordDatabase.instance != null)
            {
                launchStartScreen();
                return;
            }
        }

        // Reached when there is no valid word, or when a valid word arrived before any database
        // instance existed.
        BaseSearchActivity.initialize(getApplicationContext());
        dbHelper = new DatabaseHelper(this);

        try
        {
            // Status 0 means the database is ready; any exception is handled as status 1, the
            // upgrade case.
            status = dbHelper.getStatus();
        }
        catch (Exception e1)
        {
            status = 1;
        }

        if (status == 0)
        {
            launchStartScreen();
        }
        else
        {
            // The startup layout is shown only when the database needs background work.
            setContentView(R.layout.activity_startup);
            new StartupTask().execute();
        }

    }

    private class StartupTask extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected Void doInBackground(Void... params)
        {
            // Example: an open taking 400 ms is followed by an 1100 ms sleep; one taking 2000 ms
            // gets no sleep.
            long minimumWait = 1500;
            long startTime = System.currentTimeMillis();
            database = WordDatabase.open(getResources());

            // The licence check starts only when no copy is required or a copy is forced.
            if (!WordDatabase.copyRequired || WordDatabase.forceCopy)
            {
                if ( !licenseCheckStarted )
                {
                    licenseCheckStarted = true;
                    startLicenseCheck();
                }
            }

            // wait minimum delay
            long endTime = System.currentTimeMillis();
            endTime -= startTime;
            long waitTime = (minimumWait - endTime);

            if (waitTime > 0L)
            {
                try
                {
                    // If interrupted, the sleep ends early and the task finishes.
                    Thread.sleep(waitTime);
                }
                catch (InterruptedException ignored) {}

            }

            return (null);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // don't do anything if licence bad
            if (DeviceUtil.unlicensed)
                return;

            // The status is read again after the background open. An older database is upgraded
            // first; the start screen is then launched either way.
            dbHelper = new DatabaseHelper(WordWebActivity.this);
            int status = dbHelper.getStatus();
            
            if ( status > 0 )
            {

                switch (status)
                {

                    case 1:
                        try
                        {
                            // If the upgrade throws, the database is recreated instead. Other
                            // positive statuses skip both steps and go straight to launch.
                            dbHelper.upgrade();
                        }
                        catch (Exception e1)
                        {
                            dbHelper.recreate();
                        }
                        break;
                        
                }
                launchStartScreen();

            }
            else
            {
                launchStartScreen();
            }

        }
    }

    @Override
    protected void onDestroy()
    {
        // Drops the database reference, closes the helper and releases the licence checker before
        // the activity is destroyed.
        database = null;
        if ( dbHelper != null ) {
            dbHelper.close();
            dbHelper = null;            
        }

        if (licenseChecker != null)
            licenseChecker.onDestroy();

        super.onDestroy();


    }

    
    /**
     * Holds the result of the open done in StartupTask.
     */
    private WordDatabase database = null;

}
