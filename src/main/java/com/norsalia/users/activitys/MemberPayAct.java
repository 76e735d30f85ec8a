/*
 * Shows one member order passed in through the launch bundle and pays it when the pay button is
 * tapped. The four order values are read once in initParms, drawn once in initView, and orderId is
 * sent again by payOrder. A successful payment request closes the screen. Any other outcome leaves
 * it open with a toast.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;

import java.util.HashMap;

/**
 * 超级会员支付：显示会员订单，支付成功后关闭
 */
public class MemberPayAct extends BaseActivity {
    private String orderCode;
    private String orderId;
    private String monthLength;
    private String totalAmount;

    @Override
    public int getLayout() {
        return R.layout.act_member_pay;
    }

    @Override
    public void initParms(Bundle parms) {
        // Each value is read as a String. A missing key leaves null, which string concatenation in
        // initView renders as the text "null".
        orderCode = parms.getString("orderCode");
        orderId = parms.getString("orderId");
        monthLength = parms.getString("monthLength");
        totalAmount = parms.getString("totalAmount");
    }

    @Override
    public void initView(View view) {
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.pay_btn).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_tv)).setText("会员支付");
        ((TextView) findViewById(R.id.order_code_tv)).setText("订单编号：" + orderCode);
        ((TextView) findViewById(R.id.month_tv)).setText("超级会员" + monthLength + "个月");
        ((TextView) findViewById(R.id.amount_tv)).setText("¥" + totalAmount);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Only the back icon and the pay button are registered with this activity as click listener,
     * so these two cases cover every click it receives.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.pay_btn:
                payOrder();
                break;
        }
    }

    /**
     * Posts the order to the pay command on the write service as a member order for orderId, with
     * payType "1". The loading indicator is shown in start and hidden in end. A server failure
     * toasts the server's message, and a connection failure toasts the bad_network string.
     */
    private void payOrder() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("orderType", "member");
        hashMap.put("orderId", orderId);
        hashMap.put("payType", "1");//微信支付
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "pay", "payOrder", hashMap, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                toast("支付成功");
                // Payment is treated as done as soon as the request succeeds. The response body is
                // not read.
                finish();
            }

            @Override
            public void fail(String errorCode, String erroMsg) {
                toast(erroMsg);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void connectFail(String message) {
                toast(R.string.bad_network);
            }

            @Override
            public void logout() {

            }
        });
    }
}
