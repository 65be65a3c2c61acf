package com.fenvezo.android.wordweb.db;


public abstract class WordDatabase {
}
