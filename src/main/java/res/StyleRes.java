package res;

/** The app's style resources under the names the code uses; values from aapt's R. */
public final class StyleRes {
    public static final int dialog = R.style.dialog;
    public static final int dialog_no_title = R.style.dialog_no_title;
    public static final int theme_1 = R.style.theme_1;
    public static final int theme_1_dark = R.style.theme_1_dark;
    public static final int theme_2 = R.style.theme_2;
    public static final int theme_2_dark = R.style.theme_2_dark;
    public static final int theme_3 = R.style.theme_3;
    public static final int theme_3_dark = R.style.theme_3_dark;
    public static final int theme_4 = R.style.theme_4;
    public static final int theme_4_dark = R.style.theme_4_dark;
    public static final int theme_5 = R.style.theme_5;
    public static final int theme_5_dark = R.style.theme_5_dark;
    public static final int theme_6 = R.style.theme_6;
    public static final int theme_6_dark = R.style.theme_6_dark;
    public static final int theme_7 = R.style.theme_7;
    public static final int theme_7_dark = R.style.theme_7_dark;
    public static final int theme_dark = R.style.theme_dark;
}
