/*
 * Resets the static dictionary and licence state, then sets up the dictionary and search for the
 * given context.
 */
package com.fenvezo.android.wordweb;

import android.content.Context;

import com.fenvezo.android.wordweb.activity.BaseSearchActivity;
import com.fenvezo.android.wordweb.db.WordDatabase;

import util.DeviceUtil;

/**
 * Gives a test a prepared dictionary in its own app data. Robolectric gives each test fresh app
 * data but keeps the app's statics, so the previous test's dictionary and licence state are dropped.
 */
public final class TestDictionary {

    public static void prepare(Context context) {
        // Clearing the instance first makes init build a new one on this test's data.
        WordDatabase.instance = null;
        DeviceUtil.unlicensed = false;
        WordDatabase.init(context);
        BaseSearchActivity.initializeWithContext(context);
    }
}
