/*
 * Adds or edits one online reference with a title and URL. onCreate fills the fields from the
 * "EditRef" and "EditURL" extras when editing; Done runs saveReference, which checks input, swaps
 * the old entry for a new one through referenceLoader, and then, like back and home, opens
 * EditReferencesActivity and finishes.
 */
package com.fenvezo.android.wordweb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import model.Reference;

import res.R;

import prefs.AppPreferences;

public class NewReferenceActivity extends com.fenvezo.android.wordweb.activity.ReferenceDrawerActivity {
    private String wordText;
    private String originalTitle;
    private String originalUrl;
    private String titleText;
    private String urlText;
    private EditText titleField;
    private EditText urlField;
    private Reference reference;

    private void removeOriginalReference() {
        // Only the first reference with the original title is removed; with no match nothing is
        // removed.
        for (Reference ref : onlineReferences) {
            if (ref.getTitle().equals(originalTitle)) {
                referenceLoader.remove(ref);
                return;
            }
        }
    }

    private void saveReference() {
        titleText = titleField.getText().toString().trim();
        urlText = urlField.getText().toString().trim();
        // changed is true when either trimmed value differs from the one passed in; for a new
        // reference both originals are absent, so any entry counts.
        boolean changed = titleText.equals(originalTitle) && urlText.equals(originalUrl) ? false : true;

        // An empty title or URL only shows a dialog and keeps the screen open.
        if (titleText.length() == 0 || urlText.length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Reference info");
            builder.setMessage("Enter a name and URL for the reference ");
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }

        // Reduces to changed, so an unchanged entry is left as it is and the screen just closes.
        if (urlText.length() != 0 && changed || changed) {
            reference = new Reference();
            reference.setTitle(titleText);
            reference.setUrl(urlText);
            // The old entry is removed before the new one is added, so an edit replaces it instead
            // of duplicating it.
            removeOriginalReference();
            referenceLoader.add(reference);
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Every exit reopens the reference list with the same word and finishes this screen, so it
        // does not stay on the back stack.
        Intent intent = new Intent(this, EditReferencesActivity.class);
        intent.putExtra("word", wordText);
        startActivityForResult(intent, 3);
        finish();
    }

    @Override
    public void onCreate(Bundle b) {
        // Set before super.onCreate so the base class can use the dialog theme.
        dialogTheme = true;
        super.onCreate(b);
        setContentView(R.layout.activity_new_reference);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Bundle extras = getIntent().getExtras();
        wordText = extras.getString("word");
        originalTitle = extras.getString("EditRef");
        originalUrl = extras.getString("EditURL");

        // An absent or empty "EditRef" extra means a new reference.
        setTitleFromRes(TextUtils.isEmpty(originalTitle) ? R.string.new_reference : R.string.edit_reference);

        AppPreferences.getInstance();

        // Loads the references so onlineReferences holds the entry to remove when saving.
        loadReferences(true);
        titleField = findViewById(R.id.reference_title);
        urlField = findViewById(R.id.reference_url);

        if (!TextUtils.isEmpty(originalTitle)) {
            titleField.setText(originalTitle);
            urlField.setText(originalUrl);
        } else {
            titleField.setHint("Enter a title");
            urlField.setHint("http://my.reference.site/...");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_reference, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        titleField = null;
        urlField = null;
        titleText = null;
        urlText = null;
        wordText = null;
        reference = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            saveReference();
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
