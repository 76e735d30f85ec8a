/*
 * Shows the confirmation screen for a submitted recycle order and carries the order id from the
 * launching bundle on to the order-detail screen. initParms stores the id. initView sets the title
 * and registers this activity as the click listener for the back icon, the right label and the
 * detail link. widgetClick then routes those clicks.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;

/**
 * 回收订单提交成功页
 */
public class SmhsSubmitSuccess extends BaseActivity {
    @BindView(R.id.title_fg)
    View titleFg;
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
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.order_detail_tv)
    TextView order_detail_tv;

    private String orderId;
    @Override
    public void initParms(Bundle parms) {
       // Calling getString on a null bundle throws. A missing key leaves orderId null, and that
       // null is passed on unchanged.
       orderId = parms.getString("orderId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_smhs_submit_success;
    }

    @Override
    public void initView(View view) {
        this.setTransBar(true);
        titleTv.setText("提交成功");
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        // right_tv is hidden and has no case in widgetClick, so a click on it falls to default and
        // does nothing.
        rightTv.setVisibility(View.GONE);
        rightTv.setText("完成");
        rightTv.setOnClickListener(this);
        order_detail_tv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.order_detail_tv:
                // Uses the same "orderId" key it was read with, so the detail screen receives
                // whatever the launching bundle held.
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId);
                startActivity(RecycleOrderDetailAct.class,bundle);
                break;
            default:
                break;
        }
    }
}
