/*
 * Shows one list fragment at a time in fragment_container, chosen by selectedTab, which comes from
 * the saved state, else from the intent, and is saved again on rotation. Switching tabs replaces
 * the fragment, runs its transaction at once so the new list reads its words, and then sets the
 * subtitle from its getTitle. The options menu is rebuilt on each switch so the clear item follows
 * the tab. The clear action goes to the HistoryFragment and the other items go to the shared
 * handleMenuItem.
 */
package com.fenvezo.android.wordweb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.tabs.TabLayout;

import app.lookup.BaseListFragment;
import app.lookup.DetailFragment;
import app.lookup.HistoryFragment;
import res.R;

/**
 * The bookmarks and recent words, one list per tab. The "bookmark_recent_tab_selected" extra picks
 * the first tab: 0 bookmarks, 1 recent words. The toolbar's subtitle counts the words shown.
 */
public class BookmarkRecentBaseActivity extends ReferenceDrawerActivity {

	private BaseListFragment listFragment;
	private int selectedTab;

	private void showList() {
		listFragment = (selectedTab == 0) ? new DetailFragment() : new HistoryFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, listFragment).commit();
		// Rebuilds the menu so menu_clear's visibility follows the new tab.
		invalidateOptionsMenu();
	}

	private void updateSubtitle() {
		actionBar.setSubtitle(listFragment.getTitle());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmark_recent);
		setTitleFromRes(0);
		// No references drawer: the screen has no word of its own to look up. Up leaves it.

		if (savedInstanceState != null) {
			// Saved state wins over the intent, so a rotation keeps the tab last chosen.
			selectedTab = savedInstanceState.getInt("bookmark_recent_tab_selected", 0);
		} else {
			selectedTab = getIntent().getIntExtra("bookmark_recent_tab_selected", 0);
		}
		TabLayout tabLayout = findViewById(R.id.tab_layout);
		tabLayout.addTab(tabLayout.newTab().setText(R.string.bookmarks_tab), selectedTab == 0);
		tabLayout.addTab(tabLayout.newTab().setText(R.string.bookmarks_recent_tab), selectedTab == 1);
		// A restored list fragment inflates no views, so a new one always replaces it.
		showList();
		// Added after the tabs, so adding the selected tab does not trigger a second showList.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				selectedTab = tab.getPosition();
				showList();
				// Runs the replace now, taking the new fragment through onResume, so its words are
				// read before the subtitle asks for them.
				getSupportFragmentManager().executePendingTransactions();
				updateSubtitle();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 returns from the settings.
		if (requestCode == 1) {
			restartIfSettingsChanged();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.bookmark_recent, menu);
		// Only the recent words can be cleared.
		menu.findItem(R.id.menu_clear).setVisible(selectedTab == 1);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_clear) {
			((HistoryFragment) listFragment).showClearDialog();
			return true;
		}
		return handleMenuItem(item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("bookmark_recent_tab_selected", selectedTab);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus comes back once the lists are filled, on return from a definition and after the
		// clear dialog.
		if (hasFocus) {
			updateSubtitle();
		}
	}
}
