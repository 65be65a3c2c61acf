package com.fenvezo.android.wordweb.util;


public class EditTextBackEvent extends android.widget.EditText {
}
