/*
 * Dialog base that applies MyDialogStyle unless a theme is passed; the one-argument constructor
 * delegates to the other.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义对话框的基类（无标题）
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        this(context, com.norsalia.users.R.style.MyDialogStyle);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
