package com.fenvezo.android.wordweb.util;


public interface ImeBackListener {
}
