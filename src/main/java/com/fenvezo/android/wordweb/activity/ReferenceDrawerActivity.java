/*
 * An abstract base screen that themes its window, fills a navigation drawer with reference apps
 * and online references, and routes menu and drawer choices to other screens or external apps.
 * onCreate picks a theme from display preferences before super.onCreate, then reads toolbar,
 * status bar and text colors from that theme. Subclasses set their content, then call initToolbar
 * and initDrawer; onPostCreate syncs the drawer toggle only if initDrawer has created it. The
 * reference list, its loader and the online references are static, so every instance shares them,
 * and loadReferences rebuilds them only on first use or when forced. Subclasses supply the search
 * word, handler messages and drawer reactions by overriding the default hooks.
 */
package com.fenvezo.android.wordweb.activity;

import android.app.SearchManager;
import android.app.backup.BackupManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import model.AppSettings;
import model.Reference;

import res.R;

import prefs.AppPreferences;
import prefs.DisplayPrefs;

import util.ClipboardHelper;
import util.DeviceUtil;

import data.BookmarkStore;
import data.ReferenceLoader;

import adapter.ReferenceListAdapter;

public abstract class ReferenceDrawerActivity extends androidx.appcompat.app.AppCompatActivity {
  /**
   * Drawer rows built by loadReferences. It is left unchanged when the loader returns no app
   * references, so it keeps an earlier list or stays null.
   */
  private static List<Reference> listItems;
  /**
   * Current bookmark state of the shown word; setBookmarked compares against it so the icon
   * changes only on a real change.
   */
  boolean bookmarked = false;
  /**
   * Kept in sync by the drawer toggle callbacks; handleMenuItem reads it to decide whether to open
   * or close the drawer.
   */
  boolean drawerOpen;
  /**
   * May be null until a subclass assigns it; updateBookmarkIcon skips the update then.
   */
  MenuItem bookmarkItem;
  private BookmarkStore bookmarkStore;
  androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
  DrawerLayout drawerLayout;
  private LinearLayout drawerContent;
  ListView referenceList;
  ImageButton editButton;
  protected boolean sharing; // set when the share chooser is started, cleared on resume
  protected int statusBarColor;
  protected int toolbarColor;
  protected int textColor;
  /**
   * When true, onCreate applies a dialog style and skips both the relaunch bundle and the theme
   * choice from preferences.
   */
  protected boolean dialogTheme = false;
  /**
   * Theme number and background recorded at creation, so restartIfSettingsChanged can tell whether
   * the new settings need a relaunch.
   */
  protected int appliedTheme = 0;
  protected boolean darkBackground = false;
  androidx.appcompat.app.ActionBar actionBar;
  boolean menuDrawerEnabled;
  String toolbarTitle;

  static boolean exiting;
  /**
   * Null until loadReferences first runs.
   */
  static ReferenceLoader referenceLoader;
  static List<Reference> onlineReferences;

  /**
   * Shown by launchReference when no app with the package is installed; Yes opens the store
   * listing, Close only dismisses.
   */
  private void showPlayStorePrompt(final String pkgName) {
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
    builder.setTitle("References");
    builder.setMessage("App not found on your device. View in Play Store?");
    builder.setPositiveButton(R.string.yes, (dialog, which) -> openPlayStore(pkgName, dialog, which));
    builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  /**
   * Seeds defaults: with no references at all it creates the full default set, otherwise only
   * missing app references. It needs referenceLoader to be set already.
   */
  private void ensureReferencesLoaded() {
    if (referenceLoader.getReferenceCount() == 0) {
      referenceLoader.createDefaultReferences();
    } else if (referenceLoader.getAppReferenceCount() == 0) {
      referenceLoader.createDefaultAppReferences();
    }
  }

  /**
   * Any failure to start the store intent shows a toast instead; the dialog is dismissed either
   * way.
   */
  private void openPlayStore(String pkgName, DialogInterface dialog, int which) {
    try {
      Intent marketIntent = new Intent(Intent.ACTION_VIEW);
      marketIntent.setData(Uri.parse("market://details?id=" + pkgName));
      marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(marketIntent);
    } catch (Exception ignore) {
      Toast.makeText(this, "Error opening Play Store", Toast.LENGTH_SHORT).show();
    }
    dialog.dismiss();
  }

  private void openHelp() {
    startActivity(new Intent(this, HelpActivity.class));
  }

  /**
   * Extra value 1 selects the recent tab (openBookmarks passes 0), and CLEAR_TOP reuses an
   * instance already in the back stack.
   */
  private void openRecentTab() {
    Intent intent = new Intent(this, BookmarkRecentBaseActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("bookmark_recent_tab_selected", 1);
    startActivity(intent);
  }

  /**
   * Sends ACTION_SEARCH with the current search word. A target containing "/" is a flattened
   * package/class component; any other target is a package name. For this app's own package name
   * it first tries the same name with "audio" appended and returns if that starts; only on
   * ActivityNotFoundException does it fall back to the plain package.
   */
  private void launchReference(String pkg) {
    try {
      Intent intent = new Intent(Intent.ACTION_SEARCH);
      intent.putExtra(SearchManager.QUERY, getSearchWord());
      if (pkg.contains("/")) { // explicit component
        intent.setComponent(ComponentName.unflattenFromString(pkg));
      } else {  // package name
        if (pkg.equals("com.fenvezo.android.wordweb")) { // try the "audio" package first
          intent.setPackage(pkg + "audio");
          try {
            startActivity(intent);
            return;
          } catch (ActivityNotFoundException ignore) {
          }
        }
        intent.setPackage(pkg);
      }
      startActivity(intent);

    } catch (ActivityNotFoundException anf) {
      // A missing package leads to the store prompt; a missing component only gets a toast, since
      // there is no single package to offer.
      if (!pkg.contains("/")) { // application not installed
        showPlayStorePrompt(pkg);
      } else {  // selected activity not found
        Toast.makeText(getApplicationContext(), "Selected reference not found in your device.", Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * The ROTATE option has three states: absent leaves orientation untouched, false locks it with
   * NOSENSOR, true restores UNSPECIFIED.
   */
  private void applyOrientationLock() {
    if (DisplayPrefs.options.get(DisplayPrefs.DisplayOption.ROTATE) != null) {
      if (!DisplayPrefs.options.get(DisplayPrefs.DisplayOption.ROTATE))
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
      else
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
  }

  /**
   * Plain text only: no HTML part, and the chooser is titled "Share list".
   */
  public void shareText(String message, boolean clipboard) {
    shareOrCopyText(message, null, "Share list", clipboard);
  }

  void hideSoftInput() {
    Window window = getWindow();
    if (window != null)
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  }

  public void updateBookmarked(String word) {
    setBookmarked(getBookmarkStore().isBookmarked(word));
  }

  /**
   * Early return skips redundant icon updates when the state has not changed.
   */
  public void setBookmarked(boolean bookmarked) {
    if (bookmarked == this.bookmarked)
      return;

    this.bookmarked = bookmarked;

    updateBookmarkIcon();
  }

  /**
   * Subclasses override this; a null word is sent as-is in search and screen extras.
   */
  String getSearchWord() { // no search word by default
    return null;
  }

  /**
   * Rebuilds shared state only when forced or when nothing is loaded yet. The list is a "Reference
   * apps" header, the apps, then a "Online references" header and the online entries; the online
   * section is added only when there is at least one app. Headers are title-only Reference objects
   * that the click listener recognizes by title. Example: 2 apps and 3 online give 7 rows, with
   * headers at positions 0 and 3.
   */
  void loadReferences(boolean force) {
    if (force || referenceLoader == null) {
      referenceLoader = new ReferenceLoader(getApplicationContext());
      ensureReferencesLoaded();
      onlineReferences = referenceLoader.getOnlineReferences();
      List<Reference> apps = referenceLoader.getAppReferences();
      if (!apps.isEmpty()) {
        listItems = new ArrayList<>();
        Reference ref = new Reference();
        ref.setTitle("Reference apps");
        listItems.add(ref);
        listItems.addAll(apps);
        if (!onlineReferences.isEmpty()) {
          ref = new Reference();
          ref.setTitle("Online references");
          listItems.add(ref);
          listItems.addAll(onlineReferences);
        }
      }
    }
    // The adapter is rebound on every call, even without a reload, so a drawer created later still
    // shows the cached list.
    if (referenceList != null)
      referenceList.setAdapter(new ReferenceListAdapter(this, listItems));
  }

  public void openEditReferences() {
    Intent intent = new Intent(this, EditReferencesActivity.class);
    intent.putExtra("word", getSearchWord());
    // Request code 4 tells this screen's result apart from settings (1), search options (2) and
    // web references (5).
    startActivityForResult(intent, 4);
  }

  void setMenuItemEnabled(MenuItem item, boolean enable) {
    if (item != null) {
      item.setEnabled(enable);
      // Alpha 255 is fully opaque and 130 about half, so disabled items look dimmed; the item must
      // have an icon.
      item.getIcon().setAlpha(enable ? 255 : 130);
    }
  }

  /**
   * Created lazily and dropped in onDestroy, so each activity instance gets its own store.
   */
  public BookmarkStore getBookmarkStore() {
    if (bookmarkStore == null)
      bookmarkStore = new BookmarkStore(this);
    return bookmarkStore;
  }

  /**
   * Offers clipboard text as a lookup word only when clipboard lookup is on, the text is 2 to 49
   * characters long and every character, once lowercased, is a-z, space or hyphen. Any exception
   * yields null.
   */
  public String getClipboardWord() {
    if (!DisplayPrefs.clipboardLookup)
      return null;

    try {
      ClipboardHelper.TextShareBuilder clipboard = ClipboardHelper.from(this);
      CharSequence text;
      if ((text = clipboard.getText()) != null) {
        if (text.length() < 50 && text.length() >= 2) {
          // The length check above ran on untrimmed text, so the trimmed input is checked for at
          // least 2 characters again before use; the original case is kept.
          String input = text.toString().trim();
          // Encoding to US-ASCII turns any non-ASCII character into '?', which then fails the
          // range check, so "café" is rejected while "Well-known" passes.
          final byte[] ascii = (input.toLowerCase()).getBytes(StandardCharsets.US_ASCII);
          for (byte b : ascii) {
            char c = (char) b;
            if ((c > 122 || c < 97) && c != ' ' && c != '-')
              return null;
          }

          // only return the text if it differs from the last clipboard word checked
          if (input.length() >= 2 && !input.equals(AppPreferences.getInstance().getLastClipboardWord())) {
            // Remembering the word means the same clipboard text is offered only once.
            AppPreferences.getInstance().setLastClipboardWord(input);
            return input;
          }
        }
      }
    } catch (Exception ignore) {
    }

    return null;
  }

  /**
   * Returns true when the item was handled and false for unknown ids, so a caller can pass them
   * on.
   */
  boolean handleMenuItem(MenuItem item) {
    int id = item.getItemId();

    if (id == android.R.id.home) {
      // Home first closes an open drawer, then lets the toggle handle it when its indicator is
      // showing, and otherwise acts as back.
      if (drawerLayout != null) {
        if (drawerOpen) {
          drawerLayout.closeDrawer(drawerContent);
          return true;
        }
        if (drawerToggle.isDrawerIndicatorEnabled() && drawerToggle.onOptionsItemSelected(item))
          return true;
      }
      onBackPressed();
    } else if (id == R.id.menu_references) {
      // Assumes initDrawer has run, since drawerLayout is used without a null check here.
      if (drawerOpen)
        drawerLayout.closeDrawer(drawerContent);
      else
        drawerLayout.openDrawer(drawerContent);

    } else if (item.getItemId() == R.id.menu_settings) {
      openSettings();

    } else if (id == R.id.menu_bookmarks) {
      openBookmarks();

    } else if (id == R.id.menu_recent) {
      openRecentTab();

    } else if (id == R.id.menu_device_action) {
      DeviceUtil.performAction(this);

    } else if (id == R.id.menu_help) {
      openHelp();
    } else if (id == R.id.menu_exit) {
      finish();
    } else if (id == R.id.menu_search_options) {
      openSearchOptions();
    } else {
      return false;
    }
    return true;
  }

  /**
   * Called by ActivityHandler on the main thread for each message that reaches it.
   */
  void onHandlerMessage(Message msg) { // no-op by default
  }

  void setSoftInputAdjustPan() {
    Window window = getWindow();
    if (window != null)
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  void setTitleFromRes(int titleId) {
    // An id of 0 passes null, which leaves the current title in place.
    initToolbar(titleId != 0 ? getString(titleId) : null);
  }

  public void setupToolbar(Toolbar toolbar, String title) {
    setSupportActionBar(toolbar);
    actionBar = getSupportActionBar();
    // Assumes the toolbar was found, because the action bar is used without a null check.
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    if (title != null)
      actionBar.setTitle(toolbarTitle = title);
  }

  void initToolbar(String title) {
    setupToolbar(findViewById(R.id.toolbar), title);
  }

  /**
   * Needs a content view that holds these ids, and the colors resolved in onCreate.
   */
  void initDrawer() {
    drawerLayout = findViewById(R.id.drawer_layout);
    referenceList = findViewById(R.id.reference_list);
    drawerContent = findViewById(R.id.drawer_content);
    findViewById(R.id.drawer_header).setBackgroundColor(toolbarColor);
    // statusBarColor holds a resource id rather than a color value, matching this DrawerLayout
    // call.
    drawerLayout.setStatusBarBackground(statusBarColor);

    referenceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Reference ref = (Reference) parent.getItemAtPosition(position);
        // Header rows are skipped, so clicking them neither closes the drawer nor launches
        // anything.
        if (!ref.getTitle().equals("Online references") && !ref.getTitle().equals("Reference apps")) {
          drawerLayout.closeDrawer(drawerContent);
          if (ref.isApp()) {
            launchReference(ref.getTarget());
          } else {
            openWebReference(ref);
          }
        }
      }
    });

    editButton = findViewById(R.id.edit_references_button);
    editButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openEditReferences();
      }
    });

    initDrawerToggle();
  }

  void initDrawerToggle() {
    // The callbacks keep drawerOpen current and let subclasses react through onDrawerStateChanged.
    drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout,
        R.string.drawer_open, R.string.close) {
      @Override
      public void onDrawerOpened(View view) {
        drawerOpen = true;
        ReferenceDrawerActivity.this.onDrawerStateChanged(true);
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        drawerOpen = false;
        ReferenceDrawerActivity.this.onDrawerStateChanged(false);
      }
    };
    drawerLayout.addDrawerListener(drawerToggle);
  }

  void refreshMenu() {
    invalidateOptionsMenu();
  }

  void openBookmarks() {
    Intent intent = new Intent(this, BookmarkRecentBaseActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("bookmark_recent_tab_selected", 0);
    startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    exiting = false;
    super.onBackPressed();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (drawerToggle != null) {
      // The toggle must see the new configuration and resync its indicator after a rotation or
      // similar change.
      drawerToggle.onConfigurationChanged(newConfig);
      drawerToggle.syncState();
    }
    if (DisplayPrefs.options.get(DisplayPrefs.DisplayOption.ROTATE) != null) {
      if (!DisplayPrefs.options.get(DisplayPrefs.DisplayOption.ROTATE))
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
      else
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (dialogTheme) {
      if (DeviceUtil.noTitleDialogs) {
        setTheme(R.style.dialog_no_title);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
      } else {
        setTheme(R.style.dialog);
      }
    } else {
      // After a theme relaunch the saved state travels in the "bundle" extra; it is used only when
      // the system gave no saved state.
      if (getIntent().hasExtra("bundle") && savedInstanceState == null)
        savedInstanceState = getIntent().getExtras().getBundle("bundle");

      BaseSearchActivity.initializeWithContext(this);
      this.darkBackground = AppPreferences.getPreferences().getBoolean("settings_display_dark_background", false);
      this.appliedTheme = DisplayPrefs.theme;

      // apply theme (before content is set up)
      if (appliedTheme > 0) {
        // Themes 1 to 7 each have a dark variant; for example theme 3 with a dark background uses
        // theme_3_dark. Any other positive value keeps the default theme and ignores the dark
        // background.
        switch (appliedTheme) {
          case 1:
            setTheme(darkBackground ? R.style.theme_1_dark : R.style.theme_1);
            break;
          case 2:
            setTheme(darkBackground ? R.style.theme_2_dark : R.style.theme_2);
            break;
          case 3:
            setTheme(darkBackground ? R.style.theme_3_dark : R.style.theme_3);
            break;
          case 4:
            setTheme(darkBackground ? R.style.theme_4_dark : R.style.theme_4);
            break;
          case 5:
            setTheme(darkBackground ? R.style.theme_5_dark : R.style.theme_5);
            break;
          case 6:
            setTheme(darkBackground ? R.style.theme_6_dark : R.style.theme_6);
            break;
          case 7:
            setTheme(darkBackground ? R.style.theme_7_dark : R.style.theme_7);
            break;
        }
      } else if (darkBackground)
        setTheme(R.style.theme_dark);
    }
    // The theme must be set before super.onCreate for it to apply to this window.
    super.onCreate(savedInstanceState);

    // Colors are read from whichever theme is now active; the status bar keeps the resource id
    // while the other two keep the resolved color data.
    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = getTheme();
    theme.resolveAttribute(R.attr.toolbar_color, typedValue, true);
    toolbarColor = typedValue.data;
    theme.resolveAttribute(R.attr.status_bar_color, typedValue, true);
    statusBarColor = typedValue.resourceId;
    theme.resolveAttribute(R.attr.text_color, typedValue, true);
    textColor = typedValue.data;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // On Android O and later, autofill is turned off for the whole view tree.
      getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
  }

  @Override
  protected void onDestroy() {
    bookmarkStore = null;
    super.onDestroy();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (drawerToggle != null)
      drawerToggle.syncState();

    applyOrientationLock();
  }

  @Override
  protected void onResume() {
    // Coming back to the screen means any share chooser has closed.
    sharing = false;
    super.onResume();
  }

  void openSearchOptions() {
    startActivityForResult(new Intent(this, SearchOptionsActivity.class), 2);
  }

  void openSettings() {
    startActivityForResult(new Intent(this, SettingsActivity.class), 1);
  }

  void openWebReference(Reference ref) {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("xrefTitle", ref.getTitle());
    // The URL is built from the reference target by Reference.toUrl.
    intent.putExtra("url", Reference.toUrl(ref.getTarget()));
    intent.putExtra("word", getSearchWord());
    startActivityForResult(intent, 5);
  }

  void onDrawerStateChanged(boolean open) {
    refreshMenu();
  }

  protected void updateBookmarkIcon() {
    if (bookmarkItem != null)
      bookmarkItem.setIcon(bookmarked ? R.drawable.ic_bookmarked : R.drawable.ic_not_bookmarked);
  }

  /**
   * Loads the current settings into DisplayPrefs. If the theme and dark background match what
   * onCreate applied, it only reapplies orientation and notifies backup; otherwise it relaunches,
   * for example when the applied theme was 2 and the settings now say 5.
   */
  void restartIfSettingsChanged() {
    AppSettings newSettings = AppPreferences.getInstance().getAppSettings();
    DisplayPrefs.apply(newSettings);

    if (DisplayPrefs.theme == appliedTheme && darkBackground == newSettings.isDarkBackground()) {
      applyOrientationLock();
      new BackupManager(this).dataChanged();
      return;
    }
    Intent intent = getIntent();
    if (intent == null) {
      intent = new Intent(this, getClass());
    }

    Bundle bundle = new Bundle();
    // The state is saved by hand and carried in the "bundle" extra, which onCreate restores.
    onSaveInstanceState(bundle);
    intent.putExtra("bundle", bundle);

    finish();
    // Clearing the task makes the new instance start alone with the new theme.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  /**
   * Null or empty text does nothing. Copying stores HTML labeled "Definition" when html is given;
   * sharing sets the sharing flag and opens a text/plain chooser with an optional HTML extra.
   */
  public void shareOrCopyText(String text, String html, String title, boolean clipboard) {
    if (!TextUtils.isEmpty(text)) {
      if (clipboard) {
        ClipboardHelper.TextShareBuilder builder = ClipboardHelper.from(this);
        if (html == null)
          builder.copyText(text);
        else
          builder.copyHtml("Definition", text, html);
      } else {
        sharing = true;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        if (html != null)
          sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, html);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, title));
      }
    }
  }

  /**
   * Holds the activity weakly so queued messages don't keep a destroyed activity alive; messages
   * arriving after it is collected are dropped.
   */
  static class ActivityHandler extends Handler {
    final WeakReference<ReferenceDrawerActivity> activityRef;

    ActivityHandler(ReferenceDrawerActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      ReferenceDrawerActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      // Removes other queued messages with the same what before dispatch, so a burst of three
      // identical messages is handled once.
      removeMessages(msg.what);
      activity.onHandlerMessage(msg);
    }
  }
}
