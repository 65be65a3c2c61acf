/*
 * Runs the tablet home screen: one search field drives whichever of two tab fragments sits in the
 * main frame (a SearchFragment on tab 0, a WordFragment on tab 1), a DescriptionFragment shows the
 * chosen word beside it, and an overlay frame holds search options, settings or bookmarks. Each
 * keystroke goes from the TextWatcher into the live fragment, and IME submit goes through
 * submitSearch. onResume settles the tab from the intent and posts handler message 2 after 100 ms,
 * which restores the saved text and word. currentFragment and overlayFragment are static, and the
 * options menu is rebuilt from currentFragment and detailFragment on each refreshMenu.
 */
package com.fenvezo.android.wordweb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.fenvezo.android.wordweb.db.WordDatabase;
import com.fenvezo.android.wordweb.util.EditTextBackEvent;

import app.lookup.DescriptionFragment;
import app.lookup.DetailFragment;
import app.lookup.SettingsFragment;
import app.lookup.SearchFragment;
import app.lookup.SearchOptionsFragment;
import app.lookup.WordFragment;

import res.R;

import prefs.AppPreferences;
import prefs.DisplayPrefs;

import util.DeviceUtil;
import com.fenvezo.android.wordweb.util.ImeBackListener;

public class HomeActivityTablet extends BaseSearchActivity {

    private EditTextBackEvent searchField;
    private SearchFragment lookupFragment;
    /**
     * The fragment now in the main frame; the text, menu and result handlers pick their behaviour
     * with instanceof checks on it.
     */
    private static Fragment currentFragment;
    /**
     * The fragment in the overlay frame, or null once hideOverlay has removed it.
     */
    private static Fragment overlayFragment;
    private DescriptionFragment descriptionFragment = null;
    /**
     * Non-null only while the bookmarks overlay is open; it decides which detail menu
     * onCreateOptionsMenu inflates.
     */
    private DetailFragment detailFragment;
    private View clearButton;
    private MenuItem editItem;
    private MenuItem previousItem;
    private MenuItem nextItem;
    private MenuItem deleteItem;
    private View filterPanel, searchBar, overlayContainer;
    /** Whether leaving a tab brings the keyboard back, as on the phone. */
    private boolean keyboardOnReselect = true;

    @Override
    protected void openSearchOptions() {
        // Remembered so that closing the overlay refocuses the field, and so onSearchOptionsResult
        // can choose between showing the keyboard and searching again.
        filterWasShown = currentFragment instanceof WordFragment && ((WordFragment) currentFragment).isFilterShown();
        showOverlay(new SearchOptionsFragment());
    }

    @Override
    protected void openSettings() {
        showOverlay(new SettingsFragment());
    }

    /**
     * Works as a toggle: when an overlay is already visible, this call only closes it and the new
     * fragment is dropped.
     */
    private void showOverlay(Fragment fragment) {
        onLeave();
        if (overlayContainer.getVisibility() == View.VISIBLE) {
            hideOverlay();
            return;
        }
        overlayFragment = fragment;
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.replace(R.id.overlay_frame, fragment);
        tx.commit();
        // Runs the replace at once so the fragment is attached before its container becomes
        // visible.
        fragmentManager.executePendingTransactions();
        overlayContainer.setVisibility(View.VISIBLE);
        drawerToggle.setDrawerIndicatorEnabled(!fromIntentWord);
    }

    @Override
    protected void onDrawerStateChanged(boolean newState) {
        // When newState is false the whole text is selected, so the next typing replaces it.
        if (!newState) searchField.selectAll();
        refreshMenu();
    }

    private void submitSearch() {
        // Submitted text is trimmed, while onTextChanged stores it untrimmed, so searchWord can
        // differ between the two paths.
        searchWord = searchField.getText().toString().trim();
        onLeave();

        // Only these two fragment types get the query; with any other fragment only the pending
        // state below is updated.
        if (currentFragment instanceof SearchFragment) {
            ((SearchFragment) currentFragment).submitQuery(searchWord);
        } else if (currentFragment instanceof WordFragment) {
            ((WordFragment) currentFragment).search(searchWord);
        }

        updateSearchPending(searchWord);
    }

    private void restoreFocus() {
        hideOverlay();
        // No keyboard while a description is pending or when keyboardOnReselect is off.
        if (!descriptionPending && keyboardOnReselect) {
            showKeyboard(hostActivity, searchField);
        }
    }

    /**
     * With no overlay open this only hides the empty container and resets the flags below.
     */
    private void hideOverlay() {
        overlayContainer.setVisibility(View.GONE);
        if (overlayFragment != null) {
            FragmentTransaction tx = fragmentManager.beginTransaction();
            tx.remove(overlayFragment);
            tx.commit();
            overlayFragment = null;
        }
        drawerToggle.setDrawerIndicatorEnabled(!fromIntentWord);
        // Closing the bookmarks overlay clears detailFragment and rebuilds the menu, so
        // onCreateOptionsMenu falls back to the lookup menu, and the description word is cleared.
        if (detailFragment != null) {
            detailFragment = null;
            refreshMenu();
            if (descriptionFragment != null) descriptionFragment.clearWord();
        }

        // filterWasShown is used once here and then reset, so the field is refocused only after
        // the overlay opened from a shown filter.
        if (filterWasShown) {
            focusSearchField();
        }
        filterWasShown = false;
    }

    private void bindViews() {
        clearButton = findViewById(R.id.clear_search);

        searchField = findViewById(R.id.search_field);

        // selectedTab is still 0 when onCreate calls this, so the first branch applies; setupTab
        // sets the input type again on each tab change.
        if (AppPreferences.useNoSuggestions) searchField.setInputType(selectedTab == 0 ? InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS : InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        searchField.setOnEditTextImeBackListener(new ImeBackListener() {});
        searchField.setFocusable(true);
        searchField.setSelectAllOnFocus(true);
        searchField.setHint(getString(R.string.search_hint));
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView tv, int actionCode, KeyEvent event) {
                // Both Search and Go submit, and returning true consumes the action; other actions
                // go on to the default handling.
                if (actionCode == EditorInfo.IME_ACTION_SEARCH || actionCode == EditorInfo.IME_ACTION_GO) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {}
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchWord = s.toString();
                // Pushes every change to the live fragment: WordFragment filters its results,
                // SearchFragment updates its query.
                if (currentFragment instanceof WordFragment) {
                    ((WordFragment) currentFragment).filterResults(searchWord);
                }
                if (currentFragment instanceof SearchFragment) {
                    ((SearchFragment) currentFragment).setQuery(searchWord);
                }
                // Typing clears keepWord, so getSearchWord prefers the typed text over the
                // description word.
                if (descriptionFragment != null) descriptionFragment.keepWord = false;
                updateSearchPending(searchWord);
                clearButton.setVisibility(searchWord.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });

        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean focused) {
                // Losing focus hides the keyboard and the search bar; gaining focus shows the bar
                // again.
                if (!focused) {
                    onLeave();
                } else {
                    setSearchVisible(focused);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // setText("") fires onTextChanged, which already hides the clear button.
                searchField.setText("");
                focusSearchField();
                showKeyboard(hostActivity, searchField);
                clearButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * If the field has no focus this call only requests it; the focus listener then shows the
     * search bar, and the keyboard is not opened on that call. The focus check uses searchField,
     * not the editText argument.
     */
    private void showKeyboard(Context context, EditText editText) {
        if (editText == null || context == null) return;
        if (searchField.hasFocus()) {
            searchField.selectAll();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
            setSearchVisible(true);
        } else {
            searchField.requestFocus();
        }
    }

    /**
     * Showing the bar also forces the filter panel visible on tab 1, but hiding never hides the
     * panel; suggestions are dismissed both ways.
     */
    private void setSearchVisible(boolean visible) {
        if (currentFragment instanceof WordFragment) {
            ((WordFragment) currentFragment).setSearchFocused(visible);
            if (visible) filterPanel.setVisibility(View.VISIBLE);
        }
        searchBar.setVisibility(visible ? View.VISIBLE : View.GONE);

        searchField.selectAll();
        // Hiding drops focus, which fires the focus listener and onLeave.
        if (!visible) searchField.clearFocus();

        if (lookupFragment != null) lookupFragment.hideSuggestions();
    }

    /**
     * The menu item fields are set in onCreateOptionsMenu and depend on which menu was inflated
     * last.
     */
    public void setEditEnabled(boolean enabled) {
        setMenuItemEnabled(editItem, enabled);
    }

    public void setPreviousEnabled(boolean enabled) {
        setMenuItemEnabled(previousItem, enabled);
    }

    public void setClearEnabled(boolean enabled) {
        // Acts on the menu_next item, which onCreateOptionsMenu stores in nextItem.
        setMenuItemEnabled(nextItem, enabled);
    }

    public void setDeleteEnabled(boolean enabled) {
        setMenuItemEnabled(deleteItem, enabled);
    }

    /**
     * True when rebuilt from saved state; it keeps message 2 from opening the keyboard.
     */
    private boolean restoringState;
    private boolean filterWasShown;
    /**
     * Set in onCreate and used by the first message 2 on tab 1 to run one initial search.
     */
    private boolean initialSearchPending;

    public FragmentManager getHomeFragmentManager() {
        return fragmentManager;
    }

    public View getFilterPanel() {
        return filterPanel;
    }

    public void focusSearchField() {
        searchField.requestFocus();
        searchField.selectAll();
    }

    /**
     * Replaces the current selection with text, then puts the cursor after it; min and max handle
     * a selection made backwards, so a selection from 5 to 2 replaces characters 2 to 5.
     */
    public void insertText(String text) {
        if (searchField != null) {
            int posStart = searchField.getSelectionStart();
            int posEnd = searchField.getSelectionEnd();
            searchField.getText().replace(Math.min(posStart, posEnd), Math.max(posStart, posEnd), text, 0, text.length());
            searchField.setSelection(searchField.getSelectionEnd(), searchField.getSelectionEnd());
        }
        // Only the inserted text, not the whole field text, is passed on.
        updateSearchPending(text);
    }

    public void setSearchText(String s) {
        if (searchField != null) {
            // setText fires the TextWatcher, so the live fragment also receives s.
            searchField.setText(s);
            searchField.selectAll();
        }
        updateSearchPending(s);
    }

    private String lastDescriptionWord;

    public void searchFor(String word) {
        showDescription(word, true, false);
    }

    /**
     * The fragment is looked up by the "description" tag before a new one is created.
     * lastDescriptionWord is the fallback for onSettingsResult when no fragment exists.
     */
    public void showDescription(String word, boolean isShowAll, boolean keepWord) {
        // Stored first so onSettingsResult has a word even when no description fragment exists.
        lastDescriptionWord = word;

        // Closes any overlay first so it does not cover the description.
        hideOverlay();

        if (descriptionFragment == null) {
            descriptionFragment = (DescriptionFragment) fragmentManager.findFragmentByTag("description");
        }
        if (descriptionFragment == null) {
            descriptionFragment = new DescriptionFragment();
            FragmentTransaction tx = fragmentManager.beginTransaction();
            tx.replace(R.id.description_frame, descriptionFragment, "description");
            tx.commit();
        }
        descriptionFragment.showWord(word, isShowAll, keepWord);
    }

    public void onSearchOptionsResult() {
        // Read before hideOverlay, which resets filterWasShown to false.
        boolean filterShown = filterWasShown;
        hideOverlay();
        DisplayPrefs.apply(lookupStore.getAppSettings());
        if (currentFragment instanceof WordFragment) {
            // With the filter shown, the keyboard comes back instead of a new search; on tab 0
            // nothing further happens.
            if (!filterShown) ((WordFragment) currentFragment).search(searchWord);
            if (filterShown) showKeyboard(hostActivity, searchField);
        }
    }

    public void onSettingsResult() {
        hideOverlay();
        restartIfSettingsChanged();

        // The word is taken from the description fragment, else lastDescriptionWord, else
        // searchWord when those give an empty value.
        String word = descriptionFragment != null ? descriptionFragment.getWord()
                : lastDescriptionWord;
        if (TextUtils.isEmpty(word)) word = searchWord;

        // Both tabs rerun searchWord, not the description word; here SearchFragment uses
        // performSearch rather than submitQuery.
        if (currentFragment instanceof SearchFragment) {
            ((SearchFragment) currentFragment).performSearch(searchWord);
        } else if (currentFragment instanceof WordFragment) {
            ((WordFragment) currentFragment).search(searchWord);
        }
        // keepWord true keeps the description on this word until the user types.
        showDescription(word, false, true);
    }

    @Override
    protected String getSearchWord() {
        // Prefers the description word when it is non-empty and either keepWord is set or nothing
        // is typed. With description "apple" and typed "ap", this returns "ap" while keepWord is
        // false and "apple" after onSettingsResult sets it.
        if (descriptionFragment != null && !TextUtils.isEmpty(descriptionFragment.getWord())
                && (descriptionFragment.keepWord || TextUtils.isEmpty(searchWord))) {
            return descriptionFragment.getWord();
        }
        return searchWord;
    }

    @Override
    protected void openBookmarks() {
        // detailFragment is assigned before showOverlay, so if an overlay is already open the
        // toggle in showOverlay closes it, hideOverlay clears detailFragment again, and no
        // bookmarks are shown.
        showOverlay(detailFragment = new DetailFragment());
        refreshMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is settings and 2 is search options, both only on RESULT_OK; request 4 reloads
        // references whatever the result.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onSettingsResult();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            onSearchOptionsResult();
        } else if (4 == requestCode) {
            loadReferences(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay and only then leaves the activity.
        if (overlayContainer.getVisibility() == View.VISIBLE) {
            hideOverlay();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeave() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        setSearchVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restoringState = savedInstanceState != null;
        exiting = true;
        setContentView(R.layout.activity_home_tablet);
        hostActivity = this;

        fragmentManager = getSupportFragmentManager();
        // After recreation the tagged description fragment is reused, not built again.
        descriptionFragment = (DescriptionFragment) fragmentManager.findFragmentByTag("description");
        menuDrawerEnabled = true;
        setTitleFromRes(0);

        lookupStore = AppPreferences.getInstance();
        filterPanel = findViewById(R.id.filter_panel);
        searchBar = findViewById(R.id.search_bar);
        overlayContainer = findViewById(R.id.overlay_container);
        overlayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideOverlay();
            }
        });

        // The drawer toggle and views must exist before setupTab, because hideOverlay inside it
        // uses drawerToggle and overlayContainer, and setupTab uses filterPanel and searchField.
        initDrawer();

        loadReferences(false);

        bindViews();

        initialSearchPending = true;
        selectedTab = 0;

        setupTabs();

        descriptionPending = false;
        // The first tab is built with the keyboard requested.
        setupTab(true);
    }

    /**
     * 0 is the lookup tab with SearchFragment, 1 the word tab with WordFragment.
     */
    private int selectedTab = 0;

    @Override
    protected void onTabSelected(TabLayout.Tab tab, boolean selected) {
        // Tab events are ignored while a description is pending.
        if (descriptionPending) return;
        // searchTab maps to tab 1 and any other tab to tab 0; deselecting a tab only closes the
        // overlay and may bring back the keyboard.
        if (tab == searchTab) {
            if (selected) {
                selectedTab = 1;
                switchTab();
            } else {
                restoreFocus();
            }
            if (currentFragment instanceof WordFragment) {
                ((WordFragment) currentFragment).setActive(selected);
            }
        } else if (selected) {
            selectedTab = 0;
            switchTab();
        } else {
            restoreFocus();
        }
    }

    /**
     * Each call builds a new fragment for the tab and replaces the main frame under the tag
     * "lookup" or "search". The tab 1 branch calls lookupFragment, so it expects to be entered
     * from tab 0.
     */
    private void setupTab(boolean showKeyboard) {
        String tag;
        if (selectedTab == 0) {
            if (AppPreferences.useNoSuggestions && searchField != null) {
                searchField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }
            lookupFragment = new SearchFragment();
            currentFragment = lookupFragment;
            filterPanel.setVisibility(View.GONE);
            tag = "lookup";
        } else {
            currentFragment = new WordFragment();
            lookupFragment.hideSuggestions();
            lookupFragment = null;
            filterPanel.setVisibility(View.VISIBLE);
            if (AppPreferences.useNoSuggestions && searchField != null) {
                searchField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            tag = "search";
        }
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.replace(R.id.main_frame, currentFragment, tag);
        tx.commit();
        hideOverlay();
        // Attaches the new fragment now so refreshMenu and onQuerySubmitted see it.
        fragmentManager.executePendingTransactions();
        refreshMenu();

        // Only on tab 0 is the current searchWord replayed into the new lookup fragment.
        if (currentFragment == lookupFragment) {
            lookupFragment.onQuerySubmitted(searchWord);
        }
        if (showKeyboard) {
            showKeyboard(hostActivity, searchField);
        }
    }

    private void switchTab() {
        hideOverlay();

        // Tab 1 applies the search before its fragment is built.
        if (selectedTab != 0) {
            applySearch();
        }

        setupTab(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        bookmarkItem = null;
        // The menu follows the live fragment; on tab 0 an open detail view comes first, edit
        // before delete, and the lookup menu is the fallback.
        if (currentFragment instanceof WordFragment) {
            getMenuInflater().inflate(R.menu.lookup_tab, menu);
            nextItem = menu.findItem(R.id.menu_next);
            previousItem = menu.findItem(R.id.menu_previous);
            bookmarkItem = menu.findItem(R.id.menu_bookmark);
            menu.findItem(R.id.menu_summary).setVisible(true);
            menu.findItem(R.id.menu_full).setVisible(true);
        } else if (currentFragment instanceof SearchFragment) {
            // A wildcard query is cleared on the lookup tab; setText("") also clears it in the
            // fragment through the TextWatcher.
            if (isWildcardQuery(searchWord)) {
                searchWord = "";
                if (searchField != null) {
                    searchField.setText("");
                }
            }
            if (detailFragment != null && detailFragment.hasEditMenu()) {
                if (detailFragment.isNewEntry()) {
                    getMenuInflater().inflate(R.menu.detail_new, menu);
                } else {
                    getMenuInflater().inflate(R.menu.detail_edit, menu);
                    // editItem is set only for an existing entry, never for a new one.
                    editItem = menu.findItem(R.id.menu_edit);
                }
            } else if (detailFragment != null && detailFragment.hasDeleteMenu()) {
                getMenuInflater().inflate(R.menu.detail_delete, menu);
                deleteItem = menu.findItem(R.id.menu_delete);
            } else {
                getMenuInflater().inflate(R.menu.lookup_tab, menu);
                nextItem = menu.findItem(R.id.menu_next);
                previousItem = menu.findItem(R.id.menu_previous);
                bookmarkItem = menu.findItem(R.id.menu_bookmark);
                menu.findItem(R.id.menu_summary).setVisible(true);
                menu.findItem(R.id.menu_full).setVisible(true);
            }
        }
        // The bookmark icon is updated only when the inflated menu has that item and the word is
        // bookmarked.
        if (bookmarkItem != null && bookmarked) updateBookmarkIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Fields are released, and super.onDestroy runs, only while hostActivity is still set.
        if (hostActivity != null) {
            handler = null;
            actionBar = null;
            nextItem = null;
            previousItem = null;
            deleteItem = null;
            editItem = null;
            drawerLayout = null;
            referenceList = null;
            drawerToggle = null;
            lookupStore = null;
            searchField = null;
            clearButton = null;
            overlayContainer = null;
            filterPanel = null;
            searchBar = null;
            hostActivity = null;
            super.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item closes the overlay unless the bookmarks detail view is open.
        if (detailFragment == null) {
            hideOverlay();
        }
        int id = item.getItemId();
        // Home with an overlay open only closes it and skips handleMenuItem.
        if (id == android.R.id.home && overlayContainer != null
                && overlayContainer.getVisibility() == View.VISIBLE) {
            hideOverlay();
            return true;
        }
        if (id == R.id.menu_full) {
            descriptionFragment.setFullDefinition(true);
        }
        else if (id == R.id.menu_summary) {
            descriptionFragment.setFullDefinition(false);
        }
        else if (id == R.id.menu_next) {
            descriptionFragment.showNextWord();
        }
        else if (id == R.id.menu_previous) {
            descriptionFragment.showPreviousWord();
        }
        else if (id == R.id.menu_text_larger) {
            descriptionFragment.setLargeText(true);
        }
        else if (id == R.id.menu_text_smaller) {
            descriptionFragment.setLargeText(false);
        }
        else if (item.getItemId() == R.id.menu_share) {
            descriptionFragment.shareWord();
        }
        else if (item.getItemId() == R.id.menu_bookmark) {
            // Toggles the bookmark for the description word and shows the state it returns.
            setBookmarked(getBookmarkStore().toggleBookmark(descriptionFragment.getWord(), true));
        }
        else if (item.getItemId() == R.id.menu_rate) {
            DeviceUtil.rateApp(hostActivity);
        }
        else if (item.getItemId() == R.id.menu_edit) {
            // Edit mode is switched on, the menu is rebuilt for it, then finishEditing is called.
            detailFragment.setEditing(true);
            refreshMenu();
            detailFragment.finishEditing();
        }
        else if (detailFragment != null) {
            detailFragment.handleMenuItem(this, id);
        }

        // Every item, including those handled above, also reaches the base handleMenuItem.
        handleMenuItem(item);
        return true;
    }

    @Override
    protected void onPause() {
        // The overlay stays open while sharing.
        if (!sharing) hideOverlay();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        int prevTab = selectedTab;
        boolean tabSwitched = false;

        // fromIntentWord forces tab 0, but an intent present overrides it with its "tab_selected"
        // extra, default 0.
        if (fromIntentWord) {
            selectedTab = 0;
        }

        if (getIntent() != null) {
            selectedTab = getIntent().getIntExtra("tab_selected", 0);
            // Clearing the intent makes the extra apply only on the first resume after it arrives.
            setIntent(null);
            tabSwitched = true;
        }

        // Rebuilds when the tab changed or no fragment exists; for example extra 1 with prevTab 0
        // selects searchTab.
        if (prevTab != selectedTab || currentFragment == null) {
            TabLayout.Tab tab = searchTab;
            if (selectedTab == 0) {
                // If searchTab is not selected the lookup fragment is built directly; otherwise
                // the lookup tab is selected through onTabSelected.
                if (!tab.isSelected()) {
                    switchTab();
                } else {
                    onTabSelected(lookupTab, true);
                    tab = lookupTab;
                    tab.select();
                }
            } else {
                tab.select();
            }
            tabSwitched = true;
        }

        // Reads as pendingWord set, or (no lastWord and the tab switched); message 2 then runs
        // after 100 ms.
        if (WordDatabase.pendingWord != null || lastWord == null && tabSwitched) {
            // Without a lastWord the saved search text is used.
            lastWord = lastWord != null ? lastWord : lookupStore.getSavedSearchText();
            handler.sendEmptyMessageDelayed(2, 100);
        }

        drawerToggle.setDrawerIndicatorEnabled(!fromIntentWord);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only tab 1 saves filter state, read from its WordFragment.
        if (selectedTab == 1) {
            outState.putBoolean("filter_shown", ((WordFragment) currentFragment).isFilterShown());
            outState.putBoolean("filter_list_shown", ((WordFragment) currentFragment).isFilterListShown());
        }
    }

    public void resetSearchHint() {
        if (searchField != null) {
            searchField.setHint(getString(R.string.search_hint));
            // Restores the default hint and clears searchPending before refocusing.
            searchPending = false;
            focusSearchField();
        }
    }

    // Message 2 restores the saved search text and shows the pending or saved word.
    @Override
    protected void onHandlerMessage(Message message) {
        if (message.what == 2) {
            // Drops other queued messages 2, so several posts from repeated resumes run once.
            handler.removeMessages(2);
            setSearchText(lastWord);

            String word = lookupStore.getSavedWord();
            // A pending database word overrides the saved word and is used only once.
            if (WordDatabase.pendingWord != null) word = WordDatabase.pendingWord;
            WordDatabase.pendingWord = null;

            // On tab 0 an empty word submits the restored text, otherwise the word is shown; on
            // tab 1 the initial search runs once and the word is shown when present.
            if (selectedTab == 0) {
                if (TextUtils.isEmpty(word)) {
                    submitSearch();
                } else {
                    showDescription(word, false, false);
                }
            } else {
                if (initialSearchPending) submitSearch();
                initialSearchPending = false;
                if (!TextUtils.isEmpty(word)) {
                    showDescription(word, false, false);
                }
            }
            // The keyboard opens only on a fresh start not caused by an intent word.
            if (!fromIntentWord && !restoringState) showKeyboard(hostActivity, searchField);
        }
    }
}
