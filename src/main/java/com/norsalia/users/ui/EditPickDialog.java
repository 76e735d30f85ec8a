/*
 * Shows a centered dialog whose name and phone fields are pre-filled from the constructor. On the
 * finish button it either hands both values to OnReturnMessageListener and closes, or, when either
 * field is empty, asks the listener to show a tip and stays open. The constructor reads the
 * display metrics before init because init sizes the window from the screen width. With no
 * listener set, valid input still closes the dialog.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;

/**
 *
 *   修改或新增自提人姓名和电话
 *
 * */
public class EditPickDialog extends Dialog{

    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.finish_btn)
    Button finishBtn;

    /**
     * Filled in the constructor before init runs; init reads widthPixels from it.
     */
    private DisplayMetrics metrics = new DisplayMetrics();

    private OnReturnMessageListener listener;

    public EditPickDialog(@NonNull Context context,String name,String phone) {
        super(context, R.style.SpecDialog);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        init(name,phone);
    }

    private void init(String name,String phone){
        setContentView(getLayoutInflater().inflate(R.layout.dialog_edit_pick,null));
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // content.
        ButterKnife.bind(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int sideMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_25);
            // Screen width minus a dp_25 margin on each side, e.g. on a 1080-pixel screen where
            // dp_25 is 75 pixels the dialog is 1080 - 150 = 930 pixels wide.
            params.width = metrics.widthPixels - sideMargin*2;
            params.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_200);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        nameEt.setText(name);
        phoneEt.setText(phone);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String myPhone = phoneEt.getText().toString();
                String myName = nameEt.getText().toString();
                // Both fields must be non-empty; TextUtils.isEmpty checks only for null or zero
                // length, so text of spaces alone passes.
                if (!TextUtils.isEmpty(myPhone)&&!TextUtils.isEmpty(myName)){
                    if (listener != null) {
                        listener.onReturn(myName,myPhone);
                    }
                    dismiss();
                }else {
                    // On empty input the dialog is not dismissed, so the user can correct the
                    // fields.
                    if (listener != null) {
                        listener.giveTip();
                    }
                }

            }
        });

    }

    public void setListener(OnReturnMessageListener listener) {
        this.listener = listener;
    }

    /**
     * onReturn gets the two non-empty edited values; giveTip fires once for each rejected press.
     */
    public interface OnReturnMessageListener {
        void onReturn(String name,String phone);
        void giveTip();
    }
}
