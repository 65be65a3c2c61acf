package res;

/** The app's dimen resources under the names the code uses; values from aapt's R. */
public final class DimenRes {
    public static final int senseLabelWidth = R.dimen.senseLabelWidth;
}
