package res;

/** The app's color resources under the names the code uses; values from aapt's R. */
public final class ColorRes {
    public static final int darkBackground = R.color.darkBackground;
    public static final int lightBackground = R.color.lightBackground;
}
