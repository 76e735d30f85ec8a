/*
 * Android screen shown after a payment succeeds. It reads the order id from the launch bundle,
 * sets up the title and click targets, and starts a short countdown timer that runs until the
 * screen is destroyed. Clicks on back, check order or use all reach widgetClick. Check order opens
 * the order detail screen with the saved id. The other two simply close this screen.
 */
package com.norsalia.users.activitys.youxuan;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.fragments.youxuan.YouxuanOrderDetailAct;

public class YouOrderPaySuccessAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.checkorder_tv)
    TextView checkorderTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.cash_title)
    TextView cashTitle;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.limit_tv)
    TextView limitTv;
    @BindView(R.id.touse_tv)
    TextView touseTv;
    @BindView(R.id.tip_tv)
    TextView tipTv;

    private String mOrderId;

    /**
     * Counts down 3000 ms in 1000 ms steps and is shared by restart, which starts it, and
     * oncancel, which stops it.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    public void initParms(Bundle parms) {
        // A bundle without this key leaves mOrderId null, and that null is passed on unchanged to
        // the detail screen.
        mOrderId = parms.getString("orderId");
    }

    @Override
    public void initView(View mainView) {
        setSheetStatusBar();
        backIv.setImageResource(R.drawable.gb1);
        // Clicks registered with this activity are dispatched by view id in widgetClick.
        backIv.setOnClickListener(this);
        checkorderTv.setOnClickListener(this);
        titleTv.setText(R.string.pay_success_str1);
        tipTv.setVisibility(View.GONE);
        touseTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        restart();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.checkorder_tv:
                toOrderDetail();
                break;
            // Like the back icon, this only closes the screen.
            case R.id.touse_tv:
                finish();
                break;
        }
    }

    private void toOrderDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", mOrderId);
        // The order id is handed on under the same key it arrived with.
        startActivityFinishThis(YouxuanOrderDetailAct.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer's callbacks from running after the activity is gone.
        oncancel();
    }

    public void oncancel() {
        this.timer.cancel();
    }

    public void restart() {
        this.timer.start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills every @BindView field from the inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayout() {
        return R.layout.act_w_pay_success;
    }
}
