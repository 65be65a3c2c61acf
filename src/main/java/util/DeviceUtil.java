/*
 * Collects static helpers the screens share: screen-size and density checks, a finishing test, and
 * actions that open other apps' screens, where a missing handler shows a short message instead of
 * crashing.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.Toast;

/**
 * Device facts and device-level actions shared by the screens.
 */
public final class DeviceUtil {

    /** Set when the licence check refuses the app; every later start shows the unlicensed dialog. */
    public static boolean unlicensed = false;

    /** Dialog-themed screens use the dialog theme without a title when set. */
    public static boolean noTitleDialogs = false;

    /**
     * Large and extra-large screens get the tablet home screen.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size constants rise from small to extra large, so this accepts large and extra
        // large; an undefined size, 0, is not a tablet.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A screen is ready for new work while it is not finishing.
     */
    public static boolean isReady(Context context) {
        // A context that is not an activity, such as the application context, always counts as
        // ready.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    public static float dpToPx(Context context, int dp) {
        // For example, 16 dp on a screen with density 2 gives 32 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The menu's "Speech input settings": opens the device's voice input settings.
     */
    public static void performAction(Activity activity) {
        openActivity(activity, new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS));
    }

    /**
     * Opens the store page of this app.
     */
    public static void rateApp(Activity activity) {
        openActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    private static void openActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "No app found for this action", Toast.LENGTH_SHORT).show();
        }
    }
}
