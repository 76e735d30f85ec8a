/*
 * Pays an existing community-pick order. initParms takes the order id and code, and initView finds
 * the views. doBusiness fetches the order detail to show the amount. The pay button sends payOrder
 * with the type chosen by the radio button, and on success opens the pay-success screen with the
 * order id. The inner Listener gives both requests the same handling for failure and network
 * errors.
 */
package com.norsalia.users.activitys.youxuan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.YxOrderDetailResult;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;

import java.util.HashMap;

/**
 * 优选订单支付：选微信或支付宝支付，成功后到支付成功页
 */
public class YouxuanPayAct extends BaseActivity {

    /**
     * Used by both the detail and the pay request, and forwarded to the success screen.
     */
    private String orderId;
    /**
     * Only displayed, never sent.
     */
    private String orderCode;
    private TextView amountTv;
    /**
     * Decides the payType sent in pay: checked sends "1", otherwise "2".
     */
    private RadioButton wxRb;

    @Override
    public int getLayout() {
        return R.layout.act_youxuan_pay;
    }

    @Override
    public void initParms(Bundle parms) {
        orderId = parms.getString("orderId");
        orderCode = parms.getString("orderCode");
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.title_tv)).setText("支付订单");
        ((TextView) findViewById(R.id.order_code_tv)).setText("订单编号：" + orderCode);
        amountTv = (TextView) findViewById(R.id.amount_tv);
        wxRb = (RadioButton) findViewById(R.id.wx_rb);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "apporder", "appYxOrderDetail", params, new Listener() {
            @Override
            public void success(String json) {
                // Only the total amount is taken from the detail; until this succeeds the amount
                // view keeps its layout text.
                amountTv.setText("￥" + JSON.parseObject(json, YxOrderDetailResult.class).getResult().getTotalAmount());
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.pay_btn:
                pay();
                break;
        }
    }

    private void pay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderType", "youxuan");
        params.put("orderId", orderId);
        // Any state other than the WeChat button being checked is sent as "2".
        params.put("payType", wxRb.isChecked() ? "1" : "2");
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "pay", "payOrder", params, new Listener() {
            @Override
            public void start() {
                // Loading covers the pay request from start until end hides it.
                showLoading();
            }

            @Override
            public void success(String json) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // Hands the order id to YouOrderPaySuccessAct through startActivityFinishThis.
                startActivityFinishThis(YouOrderPaySuccessAct.class, bundle);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * Implements every callback except success, which each request must supply. fail toasts the
     * server message, connectFail toasts the bad-network text, and start, logout and end do
     * nothing unless a request overrides them, as pay does for start and end.
     */
    private abstract class Listener implements OkHttpListener {
        @Override
        public void start() {

        }

        @Override
        public void fail(String code, String msg) {
            toast(msg);
        }

        @Override
        public void logout() {

        }

        @Override
        public void connectFail(String msg) {
            toast(R.string.bad_network);
        }

        @Override
        public void end() {

        }
    }
}
