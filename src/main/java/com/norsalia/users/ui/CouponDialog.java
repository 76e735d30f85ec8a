/*
 * Builds a centred modal that shows a coupon exchange and reports which of its two controls was
 * pressed. The before and after prices and a description sentence are filled from the two
 * constructor strings. Sizing and text are set once in the constructor, and clicks reach
 * onViewClicked through ButterKnife's @OnClick binding.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsalia.users.R;

/**
 * Describe:兑换店铺红包的dialog
 */
public class CouponDialog extends Dialog {

    @BindView(R.id.close_iv)
    ImageView close_iv;
    @BindView(R.id.before_price)
    TextView before_price;
    @BindView(R.id.after_price)
    TextView after_price;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.sure_tv)
    TextView sure_tv;
    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;

    private DialogBtnClickListener dialogBtnClick;
    private LayoutInflater mInflater;

    public interface DialogBtnClickListener {
        //确定按钮的回调
        void sureBtn();

        //取消按钮的回调
        void cancelBtn();
    }


    public CouponDialog(@NonNull Context context, String afterPrice, String beforePrice, @StyleRes int themeResId) {
        super(context, themeResId);
        init(afterPrice, beforePrice);
    }


    private void init(String afterPrice, String beforePrice) {

        // Views are bound against the inflated view before it becomes the content view, so the
        // fields are usable straight away.
        mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.dialog_coupon_dialog, null);

        ButterKnife.bind(this, view);

        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 70% of the display width, truncated to whole pixels, and height follows the
        // content.
        params.width = (int) (display.getWidth() * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Touches outside the window do not cancel the dialog.
        setCanceledOnTouchOutside(false);

        // Both prices are shown as given with the 元 suffix and no numeric check, so a null string
        // prints as "null元".
        before_price.setText(beforePrice + "元");
        after_price.setText(afterPrice + "元");
        dialogTitleTv.setText("兑换店铺红包");
        tv_desc.setText("将一张" + beforePrice + "元会员红包券兑换为" + afterPrice + "元店铺红包券");
    }


    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }


    /**
     * The close icon maps to cancelBtn and the confirm text to sureBtn. Either way the listener
     * runs first and the dialog then dismisses; with no listener set, a press only dismisses.
     */
    @OnClick({R.id.close_iv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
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
