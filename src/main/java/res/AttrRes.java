package res;

/** The app's attr resources under the names the code uses; values from aapt's R. */
public final class AttrRes {
    public static final int status_bar_color = R.attr.status_bar_color;
    public static final int text_color = R.attr.text_color;
    public static final int toolbar_color = R.attr.toolbar_color;
}
