/*
 * Shows one recycling order fetched by its id and lets the user act on it according to its status.
 * The base activity drives the setup: initParms reads the id from the launch bundle, initView
 * wires the back icon and the action button, and doBusiness starts the detail query. The query's
 * success handler fills the views and records the status in orderStatus, which widgetClick later
 * reads to decide whether the button cancels the booking or opens a new booking. A successful
 * cancel runs the detail query again, so the screen shows the status the server now reports.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.RecycleOrderDetailResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.ui.NoticeDialog;

import java.util.HashMap;
import java.util.Map;

public class RecycleOrderDetailAct extends BaseActivity {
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
    @BindView(R.id.goods_img)
    RoundedImageView goodsImg;
    @BindView(R.id.good_name_tv)
    TextView goodNameTv;
    @BindView(R.id.door_time_tv)
    TextView doorTimeTv;
    @BindView(R.id.door_address_tv)
    TextView doorAddressTv;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.commit_time_tv)
    TextView commitTimeTv;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.free_tv)
    TextView freeTv;
    @BindView(R.id.send_tv)
    TextView sendTv;
    /**
     * Set once from the launch extras and sent with both the detail query and the cancel request.
     */
    private String orderId;
    /**
     * Null until the first successful detail response, so a button tap before then matches neither
     * branch in widgetClick and does nothing.
     */
    private String orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.recycle_order_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // The launching screen must put the order id under this key; if it is absent, getString
        // yields null.
        orderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.order_detail_str);
        // Registers the activity as the listener for both views; widgetClick picks the action from
        // the view id.
        backIv.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        getOrderDetail();
    }

    private void getOrderDetail() {
        // Only the order id is sent, and the command name chooses the recycling-order detail
        // query.
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/"
                , "order"
                , "appQueryRecyclingOrderDetail"
                , param, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String msgStr) {
                        // The response text is mapped straight onto the result bean, and views are
                        // updated only when a result object is present, so an empty result leaves
                        // whatever the views already showed.
                        RecycleOrderDetailResultBean bean = JSON.parseObject(msgStr, RecycleOrderDetailResultBean.class);
                        if (bean.getResult() != null) {
                            setOrderDetail(bean);
                        }
                    }

                    // Server-side failures show the server's own message, while connection
                    // failures below show a fixed network-error string.
                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void logout() {
                    }

                    @Override
                    public void connectFail(String e) {
                        toast(R.string.bad_network);
                    }

                    // Pairs with start so the loading indicator opened before the request is
                    // always hidden when it finishes.
                    @Override
                    public void end() {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends type 1 with the current order id to the order-removal command; it runs only after the
     * user confirms the dialog shown for status 1.
     */
    private void cancelPreview() {
        Map<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/"
                , "order"
                , "delRecyclingOrder"
                , param, new OkHttpListener() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(String msgStr) {
                        // Reloading the detail, rather than editing views here, lets the server's
                        // new status set the label and button; a cancelled order then comes back
                        // as status 4 and shows the rebook button.
                        getOrderDetail();
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void logout() {
                    }

                    @Override
                    public void connectFail(String e) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                        hideLoading();
                    }
                });
    }

    /**
     * Type name and weight share one line with two spaces between them; the other text fields are
     * copied as they come.
     */
    private void setOrderDetail(RecycleOrderDetailResultBean bean) {
        goodNameTv.setText(bean.getResult().getTypeName() + "  " + bean.getResult().getWeight());
        doorTimeTv.setText(bean.getResult().getSelectTime());
        doorAddressTv.setText(bean.getResult().getSendAddress());
        orderCodeTv.setText(bean.getResult().getOrderCode());
        commitTimeTv.setText(bean.getResult().getAddTime());

        // Maps status codes to a label and button state: 1 shows the cancel button, 2 and 3 hide
        // it, and 4 shows the rebook button; any other code leaves the label empty and the button
        // unchanged.
        String status = "";
        switch (bean.getResult().getStatus()) {
            case "1":
                btn.setVisibility(View.VISIBLE);
                btn.setText("取消预约");
                status = "待上门";
                break;
            case "2":
                btn.setVisibility(View.VISIBLE);
                btn.setVisibility(View.GONE);
                status = "上门中";
                break;
            case "3":
                btn.setVisibility(View.GONE);
                status = "已完成";
                break;
            case "4":
                // A cancel operator of 2 adds a platform-cancelled note to the cancelled label;
                // any other value, null included, gives the plain label.
                if (TextUtils.equals("2", bean.getResult().getCancleOperator())) {
                    status = "已取消 (平台取消)";
                } else {
                    status = "已取消";
                }
                btn.setVisibility(View.VISIBLE);
                btn.setText("重新预约");
                break;
        }

        // Saved after the switch so widgetClick acts on the same status the button was just set up
        // for.
        orderStatus = bean.getResult().getStatus();
        orderStatusTv.setText(status);

        // Only the exact string 1 shows the free badge; INVISIBLE rather than GONE keeps its space
        // so the layout does not shift.
        if (TextUtils.equals("1", bean.getResult().getIsFree())) {
            freeTv.setVisibility(View.VISIBLE);
        } else {
            freeTv.setVisibility(View.INVISIBLE);
        }
        // Sender name and phone are joined with three spaces.
        sendTv.setText(bean.getResult().getSendName() + "   " + bean.getResult().getSendPhone());
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btn:
                // Status 1 asks for confirmation before cancelling, and status 4 opens the booking
                // screen with this order id so it can be booked again; declining the dialog does
                // nothing, and any other status ignores the tap.
                if(TextUtils.equals("1",orderStatus)){
                    showNoticeDialog("取消后预约上门将失效，是否确定？",true, true, new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            cancelPreview();
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                }else if(TextUtils.equals("4",orderStatus)){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    startActivity(DoorRecycleMainAct.class, bundle);
                }
                break;
        }
    }

}
