/*
 * Builds a centred, general-purpose notice modal. The caller sets the title, content, button
 * labels, button colours and content gravity after construction. The constructors only inflate,
 * bind and size the window, so any setter can be called as soon as the object exists. A press on
 * either text button calls the NoticeDialog.DialogBtnClickListener set through setDialogBtnClick
 * and then dismisses.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsalia.users.R;

public class CustomNoticeDialog extends Dialog {

    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.dialog_content_tv)
    TextView dialogContentTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.dialog_btn_fg)
    ImageView dialogBtnFg;
    /**
     * Typed as NoticeDialog's listener interface rather than the one nested here, so callers must
     * pass a NoticeDialog.DialogBtnClickListener.
     */
    private NoticeDialog.DialogBtnClickListener dialogBtnClick;
    private LayoutInflater mInflater;


    public CustomNoticeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public CustomNoticeDialog(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Applies to the content text only and takes Gravity constants.
     */
    public void setContentGravity(int gravity) {
        dialogContentTv.setGravity(gravity);
    }

    /**
     * Shared by both constructors, so the window setup is the same whichever theme is passed: 70%
     * of the display width, content height, centred, and not cancelled by outside touches.
     */
    private void init() {
        mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.dialog_custom_dialog, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Takes colour values, not resource ids; an R.color id passed here would be read as a raw ARGB
     * value.
     */
    public void setBtnColor(int cancelColor, int sureColor) {
        cancelTv.setTextColor(cancelColor);
        sureTv.setTextColor(sureColor);
    }

    /**
     * Overloads Dialog's setTitle for String arguments. An empty or null title hides the title
     * view instead of leaving blank space.
     */
    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            dialogTitleTv.setText(text);
            dialogTitleTv.setVisibility(View.VISIBLE);
        }else {
            dialogTitleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Each button is hidden when its label is empty or null, so a single-button notice is made by
     * passing an empty string for the other label.
     */
    public void setBtnText(String cancel, String sure) {
        if (TextUtils.isEmpty(cancel)) {
            cancelTv.setVisibility(View.GONE);
        } else {
            cancelTv.setVisibility(View.VISIBLE);
            cancelTv.setText(cancel);
        }
        if (TextUtils.isEmpty(sure)) {
            sureTv.setVisibility(View.GONE);
        } else {
            sureTv.setVisibility(View.VISIBLE);
            sureTv.setText(sure);
        }
    }

    public void setContent(String text) {
        dialogContentTv.setText(text);
    }

    public void setDialogBtnClick(NoticeDialog.DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }


    public interface DialogBtnClickListener {
        void sureBtn();

        void cancelBtn();
    }

    /**
     * The listener is called before dismiss; with no listener set, a press only dismisses.
     */
    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.cancelBtn();
                }
                dismiss();
                break;
            case R.id.sure_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.sureBtn();
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
