/*
 * Activity for the payment-success screen: it supplies its layout id, binds the title-bar views
 * with ButterKnife, and in initView sets a close icon and title. A click on that icon finishes the
 * activity. It leaves initParms and doBusiness empty.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;

public class WPaySuccessAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, and it finds them in the layout already
        // set on this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void initParms(Bundle bundle) {

    }

    @Override
    public void initView(View mainView) {
        // This activity is the listener, and widgetClick below handles the back_iv id.
        backIv.setOnClickListener(this);
        backIv.setImageResource(R.drawable.ic_close_dialog);
        // The title is the literal Chinese for "payment successful".
        titleTv.setText("支付成功");
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Only back_iv is handled; clicks from any other id fall through and do nothing.
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_wpay_success;
    }
}
