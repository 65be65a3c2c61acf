package res;

/** The app's integer resources under the names the code uses; values from aapt's R. */
public final class IntegerRes {
    public static final int default_display_value = R.integer.default_display_value;
    public static final int senseTextSize = R.integer.senseTextSize;
}
