package res;

/** The app's menu resources under the names the code uses; values from aapt's R. */
public final class MenuRes {
    public static final int description = R.menu.description;
    public static final int detail_delete = R.menu.detail_delete;
    public static final int detail_edit = R.menu.detail_edit;
    public static final int detail_new = R.menu.detail_new;
    public static final int edit_references = R.menu.edit_references;
    public static final int lookup_tab = R.menu.lookup_tab;
    public static final int menu_settings = R.menu.menu_settings;
    public static final int menu_web_view = R.menu.menu_web_view;
    public static final int new_reference = R.menu.new_reference;
    public static final int search_options = R.menu.search_options;
    public static final int search_tab = R.menu.lookup_tab;
}
