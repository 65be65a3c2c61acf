/*
 * Manages the list of online references shown through an EditReferencesAdapter built on
 * referenceLoader's list. Tapping a row or the add item opens NewReferenceActivity and finishes
 * this activity. Delete removes checked rows, and reset restores the defaults after confirmation.
 * The word passed in is forwarded to NewReferenceActivity each time.
 */
package com.fenvezo.android.wordweb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import model.Reference;
import res.R;

public class EditReferencesActivity extends ReferenceDrawerActivity {

	private EditReferencesAdapter adapter;
	private ListView listView;

	private MenuItem deleteItem;
	private String word;

	private void showResetDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to re-set everything?").setTitle("Re-set references");
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Stored references are cleared and the defaults recreated, then a new adapter is
				// installed on the default list and delete is enabled again.
				referenceLoader.clear();
				referenceLoader.createDefaultReferences();

				onlineReferences = referenceLoader.getDefaultReferences();

				adapter = new EditReferencesAdapter(EditReferencesActivity.this, R.layout.reference_item, R.id.reference_name, onlineReferences);
				adapter.setNotifyOnChange(true);
				listView.setAdapter(adapter);
				deleteItem.setEnabled(true);
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Whatever request finished, the list is reloaded from referenceLoader and a new adapter
		// replaces the old one.
		onlineReferences = new ArrayList<Reference>();
		onlineReferences = referenceLoader.getOnlineReferences();
		deleteItem.setEnabled(!onlineReferences.isEmpty());

		adapter = new EditReferencesAdapter(EditReferencesActivity.this, R.layout.reference_item, R.id.reference_name, onlineReferences);

		adapter.setNotifyOnChange(true);
		listView.setAdapter(adapter);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		dialogTheme = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_references);

		setTitleFromRes(R.string.edit_references_title);

		loadReferences(true);
		onlineReferences = referenceLoader.getOnlineReferences();

		listView = findViewById(R.id.reference_list);
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras. The word is only passed on to
		// NewReferenceActivity.
		word = extras.getString("word");

		adapter = new EditReferencesAdapter(this, R.layout.reference_item, R.id.reference_name, onlineReferences);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {

				Reference onlineRef = (Reference) l.getItemAtPosition(position);

				// Editing passes the tapped reference's title and URL as EditRef and EditURL.
				Intent i = new Intent(EditReferencesActivity.this, NewReferenceActivity.class);
				i.putExtra("word", word);
				String name = onlineRef.getTitle();
				String url = onlineRef.getUrl();
				i.putExtra("EditRef", name);
				i.putExtra("EditURL", url);
				startActivityForResult(i, 2);
				finish();

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit_references, menu);
		deleteItem = menu.findItem(R.id.delete);
		// onlineReferences is loaded in onCreate, so it is set by the time the menu is built.
		deleteItem.setEnabled(!onlineReferences.isEmpty());
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		listView = null;
		adapter = null;
		deleteItem = null;
		word = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		} else if (id == R.id.delete) {
			// deleteSelected returns false when no row was checked, and the user is asked to check
			// items first.
			boolean deleted = adapter.deleteSelected();
			if (deleted == false) {
				Toast.makeText(this, "Check the items you want to delete first!", Toast.LENGTH_SHORT).show();
			} else {
				adapter.notifyDataSetChanged();
				// Delete is disabled once the last reference is gone.
				if (adapter.isEmpty()) {
					deleteItem.setEnabled(false);
				}
			}
		} else if (id == R.id.add) {
			Intent i = new Intent(EditReferencesActivity.this, NewReferenceActivity.class);
			i.putExtra("word", word);
			startActivityForResult(i, 2);
			finish();
		} else if (id == R.id.reset) {
			showResetDialog();
		}

		return true;
	}

}
