package com.fenvezo.android.wordweb.db;


public final class CharTable {
}
