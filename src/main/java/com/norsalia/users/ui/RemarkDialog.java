/*
 * Dialog for editing a remark: it opens filled with the given text, and the finish button returns
 * the trimmed text to the listener and closes.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.norsalia.users.R;

/**
 * 订单备注
 */
public class RemarkDialog extends Dialog {

    public interface OnReturnMessageListener {
        void onReturn(String result);
    }

    private OnReturnMessageListener listener;

    public RemarkDialog(Context context, String remark) {
        super(context, R.style.SpecDialog);
        setContentView(R.layout.dialog_remark);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width and pinned to the bottom edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        // remark_et and finish_btn must exist in dialog_remark, or these lines throw
        // NullPointerException.
        final EditText remarkEt = (EditText) findViewById(R.id.remark_et);
        remarkEt.setText(remark);
        findViewById(R.id.finish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the dialog still closes and the edit is discarded.
                if (listener != null) {
                    // Trimming means text of only spaces comes back as an empty string.
                    listener.onReturn(remarkEt.getText().toString().trim());
                }
                dismiss();
            }
        });
    }

    public void setListener(OnReturnMessageListener listener) {
        this.listener = listener;
    }
}
