package com.fenvezo.android.wordweb.util;

/**
 * Told by an {@link EditTextBackEvent} when the keyboard's back key closes the keyboard.
 */
public interface ImeBackListener {

    /**
     * Called with the field and its text when back closes the keyboard; does nothing by default.
     */
    default void onImeBack(EditTextBackEvent field, String text) {
    }
}
