/*
 * Robolectric tests that drive WordWebActivity, the launcher, from a cold start through its
 * startup task to the screen it forwards to. setUp clears the static WordDatabase.instance and
 * DeviceUtil.unlicensed so that each test begins with no dictionary and an unlocked app. idleUntil
 * pumps the main looper while the background task runs, and started checks which activity the
 * launcher asked for. The tests cover a first start that prepares the dictionary, word intents of
 * three actions, and an older dictionary whose upgrade path ends in a licence refusal.
 */
package com.fenvezo.android.wordweb.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvezo.android.wordweb.db.WordDatabase;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import res.R;
import util.DeviceUtil;

@RunWith(RobolectricTestRunner.class)
public class DbStartupTest {

    @Before
    public void setUp() {
        // Fresh app data in each test: drop the previous test's dictionary.
        WordDatabase.instance = null;
        // The upgrade test leaves this static flag true, and that test shows that every start
        // after that opens nothing, so it must be reset or later tests in the same run would
        // stall.
        DeviceUtil.unlicensed = false;
    }

    private static WordWebActivity start(Intent intent) {
        // setup() runs the whole launch sequence, so a launcher that forwards at once is already
        // finishing when this returns.
        return Robolectric.buildActivity(WordWebActivity.class, intent).setup().get();
    }

    /** StartupTask runs in the background (at least 1.5 s) and posts its result to the main thread. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The loop polls for at most 200 rounds of 50 ms, about 10 s, and returns quietly on
        // timeout, so the caller's next assertion reports the failure. It sleeps before idling so
        // that the result the background thread posted is on the looper when idle() runs it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent started(WordWebActivity activity, Class<?> expected) {
        // Robolectric hands out each started intent only once. A launcher that started nothing
        // gives null here, and the test then fails with an exception on getComponent().
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        System.out.println("WordWebActivity started " + next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void firstStartPreparesDictionaryThenOpensHome() throws Exception {
        WordWebActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // On a first start the content view is a bare TextView showing the preparing message while
        // the task runs.
        TextView startup = (TextView) shadowOf(activity).getContentView();
        assertEquals(activity.getString(R.string.startup_preparing), startup.getText().toString());
        // The launcher finishes itself after forwarding, so isFinishing marks the end of the
        // startup task.
        idleUntil(activity::isFinishing);
        started(activity, HomeActivity.class);
        assertTrue(WordDatabase.copyRequired);

        // A later start finds the dictionary ready and goes straight through.
        WordWebActivity again = start(new Intent(Intent.ACTION_MAIN));
        // No content view means the second start forwarded during setup without showing the
        // preparing text, so it needs no idling.
        assertNull(shadowOf(again).getContentView());
        assertTrue(again.isFinishing());
        started(again, HomeActivity.class);
    }

    @Test
    public void intentWordOpensDescriptionOnlyForDictionaryWords() throws Exception {
        // "Bath" is given with a capital letter and is still treated as a dictionary word, so it
        // opens the definition directly.
        WordWebActivity activity = start(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Bath"));
        idleUntil(activity::isFinishing);
        Intent description = started(activity, DescriptionActivity.class);
        assertEquals("Bath", description.getStringExtra("wordText"));
        // pendingWord stays null when the word goes straight to a definition; only a non-headword
        // is left there for the home screen.
        assertNull(WordDatabase.pendingWord);

        // The dictionary is ready after the first start in this test, so the PROCESS_TEXT and VIEW
        // starts below forward during setup without idleUntil.
        Intent process = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "o'clock");
        assertEquals("o'clock", started(start(process), DescriptionActivity.class).getStringExtra("wordText"));

        // Not a headword: the home screen gets it, as pendingWord.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("dictionary://word/clocks"));
        started(start(view), HomeActivity.class);
        assertEquals("clocks", WordDatabase.pendingWord);
    }

    @Test
    public void upgradeStartIsRefusedByLicenceAndLocksApp() throws Exception {
        // An older dictionary (user_version 0) needs an upgrade: the path that starts the licence check.
        SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("dictionary.db"), null).close();
        WordWebActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // This path ends in a dialog and keeps the activity open, so the test waits for the dialog
        // rather than for finishing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(DeviceUtil.unlicensed);
        // The refused upgrade leaves copyRequired false, unlike the first-start path.
        assertFalse(WordDatabase.copyRequired);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect is posted, so the looper must run before the activity reports that it
        // is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Every later start shows the dialog and opens nothing.
        WordWebActivity again = start(new Intent(Intent.ACTION_MAIN));
        // Each later start builds a new dialog rather than reusing the one just closed.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
