/*
 * Maps keyboard submit actions to a single onEnter callback.
 */
package com.norsalia.users.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘的搜索（完成、回车）键
 */
public class EnterActionListener implements TextView.OnEditorActionListener {

    public interface Callback {
        void onEnter();
    }

    private final Callback callback;

    public EnterActionListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME search or done action, or a hardware Enter key-down; the key-up of the
        // same press does not match, so onEnter fires once per press.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            callback.onEnter();
            // Returning true consumes the action so the editor skips its default handling; other
            // actions return false and keep it.
            return true;
        }
        return false;
    }
}
