/*
 * Adds a click-callback interface and setters for colours and button texts to CustomNoticeDialog,
 * where a colour of 0 leaves the layout's own colour.
 */
package com.norsalia.users.ui;

import android.content.Context;

/**
 * 提示框：标题、内容、取消和确定按钮（在 CustomNoticeDialog 上）
 */
public class NoticeDialog extends CustomNoticeDialog {

    public interface DialogBtnClickListener {
        void sureBtn();

        void cancelBtn();
    }

    public NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** 颜色为 0 时用默认颜色 */
    public void setTitleContent(String title, int titleColor, String content, int contentColor) {
        setTitle(title);
        setContent(content);
        // Because 0 means "leave as is", a fully transparent colour, whose int value is 0, cannot
        // be set through this method.
        if (titleColor != 0) {
            dialogTitleTv.setTextColor(titleColor);
        }
        if (contentColor != 0) {
            dialogContentTv.setTextColor(contentColor);
        }
    }

    /** 按钮文字为字符串资源，颜色为 0 时用默认颜色 */
    public void setBtnTv(int cancelText, int cancelColor, int sureText, int sureColor) {
        // cancelText and sureText are string resource ids and are resolved through the dialog's
        // context.
        setBtnText(getContext().getString(cancelText), getContext().getString(sureText));
        if (cancelColor != 0) {
            cancelTv.setTextColor(cancelColor);
        }
        if (sureColor != 0) {
            sureTv.setTextColor(sureColor);
        }
    }
}
