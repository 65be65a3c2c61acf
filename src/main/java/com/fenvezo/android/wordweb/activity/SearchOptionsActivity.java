/*
 * Shows SearchOptionsFragment in a screen of its own and reports whether the options changed. The
 * result starts as RESULT_CANCELED, so back and home both return that; only Done saves the
 * fragment and sets the result from hasChanges before finishing.
 */
package com.fenvezo.android.wordweb.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.lookup.SearchOptionsFragment;

import res.R;

/**
 * Hosts SearchOptionsFragment. RESULT_OK is returned only when the fragment reports changes.
 */
public class SearchOptionsActivity extends com.fenvezo.android.wordweb.activity.ReferenceDrawerActivity {
    private SearchOptionsFragment optionsFragment;

    private void showFragment(Fragment fragment) {
        FragmentTransaction tx = fragmentManager .beginTransaction();
        tx.replace(R.id.options_frame, fragment);
        tx.commit();
    }

    private void applyAndFinish() {
        // The fragment saves before hasChanges is read, and both calls need the fragment created
        // in onCreate.
        optionsFragment.save();

        int result = optionsFragment.hasChanges() ? RESULT_OK : RESULT_CANCELED;

        setResult(result);
        finish();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_search_options);
        setTitleFromRes(res.R.string.options_title);

        // Set at once so every exit except Done reports no change.
        setResult(RESULT_CANCELED);

        fragmentManager = getSupportFragmentManager();

        optionsFragment = new SearchOptionsFragment();
        showFragment(optionsFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_options, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentManager = null;
        optionsFragment = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            applyAndFinish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Static, so it is shared by every instance of this activity; onCreate sets it and onDestroy
     * sets it to null.
     */
    private static FragmentManager fragmentManager;
}
