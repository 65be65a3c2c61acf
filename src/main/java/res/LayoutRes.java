package res;

/** The app's layout resources under the names the code uses; values from aapt's R. */
public final class LayoutRes {
    public static final int activity_description = R.layout.activity_description;
    public static final int activity_edit_references = R.layout.activity_edit_references;
    public static final int activity_help = R.layout.activity_help;
    public static final int activity_home_tablet = R.layout.activity_home_tablet;
    public static final int activity_new_reference = R.layout.activity_new_reference;
    public static final int activity_search_options = R.layout.activity_search_options;
    public static final int activity_settings = R.layout.activity_settings;
    public static final int activity_startup = R.layout.activity_startup;
    public static final int activity_web_view = R.layout.activity_web_view;
    public static final int definitionDialog = R.layout.definition_dialog;
    public static final int historyFragment = R.layout.history_fragment;
    public static final int historyItem = R.layout.history_item;
    public static final int reference_item = R.layout.reference_item;
    public static final int reference_list_item = R.layout.reference_list_item;
    public static final int resultItem = R.layout.result_item;
    public static final int searchFragment = R.layout.search_fragment;
    public static final int suggestions = R.layout.suggestions;
    public static final int suggestionsTablet = R.layout.suggestions_tablet;
}
