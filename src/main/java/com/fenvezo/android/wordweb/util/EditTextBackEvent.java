/*
 * An EditText that sees the back key before the soft keyboard consumes it. It passes the field and
 * its current text to the registered listener, then lets normal handling close the keyboard.
 */
package com.fenvezo.android.wordweb.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * An edit field that tells its {@link ImeBackListener} when the keyboard's back key closes the
 * keyboard.
 */
public class EditTextBackEvent extends android.widget.EditText {

    private ImeBackListener imeBackListener;

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The back key reaches the field before the keyboard handles it; the listener hears it on key
     * up, and the key then goes on to close the keyboard.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Fires only on key up and only when a listener is set, so one press reports once. The
        // event is never consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && imeBackListener != null) {
            imeBackListener.onImeBack(this, getText().toString());
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnEditTextImeBackListener(ImeBackListener listener) {
        imeBackListener = listener;
    }
}
