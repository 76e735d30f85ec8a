/*
 * Dialog showing a pickup code both as text and as a QR image, with a close button.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.tools.Tools;

/**
 * 自提码：二维码和数字
 */
public class ShowQrcodeDialog extends Dialog {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @BindView(R.id.qrcode_tv)
    TextView qrcodeTv;

    public ShowQrcodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_show_qrcode);
        // Must follow setContentView, since the bound ids are looked up in that layout; the click
        // listener below needs closeIv bound.
        ButterKnife.bind(this);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Call after construction to fill both views; nothing is shown until then.
     */
    public void setQrcode(String qrcode) {
        qrcodeTv.setText(qrcode);
        // Tools.createQrcode gets the code text and a size of 180 dp converted to pixels by
        // Tools.dip2px.
        qrcodeIv.setImageBitmap(Tools.createQrcode(qrcode, Tools.dip2px(getContext(), 180)));
    }
}
