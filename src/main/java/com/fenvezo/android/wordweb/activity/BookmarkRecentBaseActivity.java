package com.fenvezo.android.wordweb.activity;


public class BookmarkRecentBaseActivity extends ReferenceDrawerActivity {
}
