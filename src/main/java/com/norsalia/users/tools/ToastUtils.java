/*
 * Keeps a single toast alive at a time through a lazily built singleton.
 */
package com.norsalia.users.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示，新的提示替换正在显示的
 */
public class ToastUtils {
    private static ToastUtils instance;
    private Context context;
    private Toast toast;

    public static ToastUtils getInstance(Context context) {
        // Only the application context is stored, so holding the singleton never keeps an Activity
        // alive; a different application context rebuilds the instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ToastUtils();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void showMessage(String message) {
        // Cancelling the previous toast lets the new text appear at once instead of queueing
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
