package res;

/** The app's drawable resources under the names the code uses; values from aapt's R. */
public final class DrawableRes {
    public static final int ic_bookmarked = R.drawable.ic_bookmarked;
    public static final int ic_not_bookmarked = R.drawable.ic_not_bookmarked;
}
