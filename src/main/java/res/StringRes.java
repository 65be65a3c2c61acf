package res;

/** The app's string resources under the names the code uses; values from aapt's R. */
public final class StringRes {
    public static final int app_name = R.string.app_name;
    public static final int cancel = R.string.cancel;
    public static final int clearHistoryMessage = R.string.clearHistoryMessage;
    public static final int clearHistoryTitle = R.string.clearHistoryTitle;
    public static final int close = R.string.close;
    public static final int confirm = R.string.confirm;
    public static final int drawer_open = R.string.drawer_open;
    public static final int edit_reference = R.string.edit_reference;
    public static final int edit_references_title = R.string.edit_references_title;
    public static final int help_title = R.string.help_title;
    public static final int new_reference = R.string.new_reference;
    public static final int ok = R.string.ok;
    public static final int preferences_name = R.string.preferences_name;
    public static final int search_hint = R.string.search_hint;
    public static final int yes = R.string.yes;
}
