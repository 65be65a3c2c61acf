package res;

/** The app's bool resources under the names the code uses; values from aapt's R. */
public final class BoolRes {
    public static final int anagramIndex = R.bool.anagramIndex;
    public static final int expandRegionalVariants = R.bool.expandRegionalVariants;
    public static final int matchSenseNumber = R.bool.matchSenseNumber;
    public static final int showSenseClasses = R.bool.showSenseClasses;
}
