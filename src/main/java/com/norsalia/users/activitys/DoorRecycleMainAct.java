/*
 * Books a door-to-door recycling pickup: the user picks a category, weight band and time, gives an
 * address and contact, and submits. doBusiness loads the categories and banner first. When the
 * screen is opened with an orderId, the old order is loaded only after that, so its category can
 * be matched in the loaded list and its weight, address and contact filled in. Picker dialogs
 * write into the type, weight, selectTime and contact fields. commit checks those fields, requires
 * a login, then creates the order and moves to the success page.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.RecycleOrderDetailResultBean;
import com.norsalia.users.beans.RecycleTypeResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.ui.ChooseGoodTypeDialog;
import com.norsalia.users.ui.ChooseTimeDialog;
import com.norsalia.users.ui.ChooseWeightDialog;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.EditPickDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上门回收：选分类、重量、上门时间，填地址和联系人，提交预约；带 orderId 打开时按原订单重新预约
 */
public class DoorRecycleMainAct extends BaseActivity {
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
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.choose_type_tv)
    TextView chooseTypeTv;
    @BindView(R.id.lin_pickup_time)
    LinearLayout linPickupTime;
    @BindView(R.id.choose_weight_tv)
    TextView chooseWeightTv;
    @BindView(R.id.choose_time_tv)
    TextView chooseTimeTv;
    @BindView(R.id.choose_address_tv)
    TextView chooseAddressTv;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.choose_time_ll)
    LinearLayout chooseTimeLl;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.weight_ll)
    LinearLayout weightLl;
    @BindView(R.id.text_receive_name)
    TextView textReceiveName;
    @BindView(R.id.text_receive_phone)
    TextView textReceivePhone;
    @BindView(R.id.lin_receive_info)
    LinearLayout linReceiveInfo;
    @BindView(R.id.phone_ll)
    LinearLayout phoneLl;
    @BindView(R.id.price_range_tv)
    TextView priceRangeTv;
    @BindView(R.id.banner)
    Banner banner;

    /** 重量预估 */
    private static final List<String> WEIGHTS = Arrays.asList("10kg以下", "10-20kg", "20-50kg", "50kg以上");

    /** 重新预约的原订单 */
    private String orderId;
    /**
     * Filled by queryRecyclingType; both the type dialog and the rebooking match read this list.
     */
    private List<RecycleTypeResultBean.ResultBean.ListBean> types = new ArrayList<>();
    /**
     * These fields hold the user's choices and each starts null; commit refuses to submit while
     * any one it checks is still null.
     */
    private RecycleTypeResultBean.ResultBean.ListBean type;
    private String weight;
    private String selectTime;
    private String sendName;
    private String sendPhone;

    @Override
    public void initParms(Bundle parms) {
        orderId = parms.getString("orderId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_door_recycle_main;
    }

    @Override
    public void initView(View view) {
        titleTv.setText("上门回收");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("我的订单");
        // The error layout covers the content scroll view and shows this text when the area has no
        // categories.
        errorLayout.bindView(findViewById(R.id.content_sv));
        errorLayout.setEmptyTextView("当前区域暂未开通上门回收");
        for (View v : new View[]{backIv, rightTv, chooseTypeTv, priceRangeTv, weightLl, chooseTimeLl, phoneLl, commitBtn}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        getRecycleTypes();
    }

    /** 本页请求共用的转圈和失败提示 */
    private abstract class RecycleListener implements OkHttpListener {
        @Override
        public void start() {
            showLoading();
        }

        @Override
        public void fail(String errorCode, String errorMsg) {
            toast(errorMsg);
        }

        @Override
        public void logout() {
            toast("请先登录");
        }

        @Override
        public void connectFail(String e) {
            toast(R.string.bad_network);
        }

        @Override
        public void end() {
            hideLoading();
        }
    }

    /** 回收分类和轮播图 */
    private void getRecycleTypes() {
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "order", "queryRecyclingType",
                new HashMap<String, String>(), new RecycleListener() {
                    @Override
                    public void success(String msgStr) {
                        RecycleTypeResultBean bean = JSON.parseObject(msgStr, RecycleTypeResultBean.class);
                        types = bean.getResult().getList();
                        // The banner starts whether or not any category exists.
                        banner.setImages(bean.getResult().getBanners()).start();
                        if (types.isEmpty()) {
                            errorLayout.showEmpty();
                        } else {
                            errorLayout.showSuccess();
                        }
                        // The order detail is fetched only after the types arrive, because
                        // matching the old category needs this list.
                        if (orderId != null) {
                            getOrderDetail();
                        }
                    }
                });
    }

    /** 重新预约：按原订单填好分类、重量、地址和联系人 */
    private void getOrderDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "order", "appQueryRecyclingOrderDetail",
                param, new RecycleListener() {
                    @Override
                    public void success(String msgStr) {
                        RecycleOrderDetailResultBean.ResultBean order = JSON.parseObject(msgStr, RecycleOrderDetailResultBean.class).getResult();
                        // Picks the category whose id equals the old order's. If none matches,
                        // type stays as it was and commit will ask for one.
                        for (RecycleTypeResultBean.ResultBean.ListBean bean : types) {
                            if (TextUtils.equals(bean.getTypeId(), order.getTypeId())) {
                                chooseType(bean);
                            }
                        }
                        // The pickup time is not taken from the old order, so a new time must
                        // still be chosen before commit.
                        weight = order.getWeight();
                        chooseWeightTv.setText(weight);
                        chooseAddressTv.setText(order.getSendAddress());
                        setContact(order.getSendName(), order.getSendPhone());
                    }
                });
    }

    private void chooseType(RecycleTypeResultBean.ResultBean.ListBean bean) {
        type = bean;
        chooseTypeTv.setText(bean.getName());
        // Shows the price range and a rules link; tapping the link opens the rules for this
        // category's rule type.
        priceRangeTv.setText("参考价：" + bean.getPriceRange() + "  计费规则 >");
        scoreTv.setText("免费赠送可得" + bean.getScore() + "积分");
    }

    private void setContact(String name, String phone) {
        sendName = name;
        sendPhone = phone;
        textReceiveName.setText(name);
        textReceivePhone.setText(phone);
    }

    /** 提交预约，成功后到提交成功页 */
    private void commit() {
        String address = chooseAddressTv.getText().toString().trim();
        // The first missing item wins, checked in this order: category, weight, time, address,
        // contact name. A category and weight with no time give "请选择上门时间". The phone is not
        // checked on its own, since setContact sets it together with the name.
        String tip = type == null ? "请选择回收分类" : weight == null ? "请选择重量预估" : selectTime == null ? "请选择上门时间"
                : address.isEmpty() ? "请填写上门地址" : sendName == null ? "请填写联系人" : null;
        if (tip != null) {
            toast(tip);
            return;
        }
        // An empty user key or "0" counts as not logged in; the login page opens and nothing is
        // submitted.
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
            startActivity(LoginByCodeAct.class);
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("typeId", type.getTypeId());
        param.put("weight", weight);
        param.put("selectTime", selectTime);
        param.put("sendAddress", address);
        param.put("sendName", sendName);
        param.put("sendPhone", sendPhone);
        // The checkbox marks a free donation and is sent as "1" or "0"; chooseType shows the
        // points that come with it.
        param.put("isFree", checkbox.isChecked() ? "1" : "0");
        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "order", "newRecyclingOrder",
                param, new RecycleListener() {
                    @Override
                    public void success(String msgStr) {
                        Bundle bundle = new Bundle();
                        // The new order's id from the response is passed to the success page.
                        bundle.putString("orderId", JSON.parseObject(msgStr, RecycleOrderDetailResultBean.class).getResult().getOrderId());
                        startActivityFinishThis(SmhsSubmitSuccess.class, bundle);
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        // One bundle is made per tap and is used only by the cases that start another screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // 主界面的回收订单标签
                bundle.putInt("tab", 1);
                startActivity(MainTabAct.class, bundle);
                break;
            case R.id.choose_type_tv:
                ChooseGoodTypeDialog typeDialog = new ChooseGoodTypeDialog(this, types);
                typeDialog.setListener(new ChooseGoodTypeDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(RecycleTypeResultBean.ResultBean.ListBean bean) {
                        chooseType(bean);
                    }
                });
                typeDialog.show();
                break;
            case R.id.price_range_tv:
                // With no category chosen the rules page gets flag 1; otherwise it gets the
                // category's rule type.
                bundle.putInt("flag", type == null ? 1 : type.getRuleType());
                startActivity(CostRulesAct.class, bundle);
                break;
            case R.id.weight_ll:
                ChooseWeightDialog weightDialog = new ChooseWeightDialog(this, WEIGHTS);
                weightDialog.setListener(new ChooseWeightDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(String strWeight) {
                        weight = strWeight;
                        chooseWeightTv.setText(strWeight);
                    }
                });
                weightDialog.show();
                break;
            case R.id.choose_time_ll:
                ChooseTimeDialog timeDialog = new ChooseTimeDialog(this);
                timeDialog.setListener(new ChooseTimeDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(String time) {
                        selectTime = time;
                        // selectTime keeps the raw text the dialog returned. The label shows that
                        // text only when it names a weekday, and "尽快上门" otherwise.
                        chooseTimeTv.setText(time.contains("星期") ? time : "尽快上门");
                    }
                });
                timeDialog.show();
                break;
            case R.id.phone_ll:
                // Opens prefilled with the current contact; giveTip is the dialog's call when the
                // input is incomplete.
                EditPickDialog pickDialog = new EditPickDialog(this, sendName, sendPhone);
                pickDialog.setListener(new EditPickDialog.OnReturnMessageListener() {
                    @Override
                    public void onReturn(String name, String phone) {
                        setContact(name, phone);
                    }

                    @Override
                    public void giveTip() {
                        toast("请填写联系人姓名和电话");
                    }
                });
                pickDialog.show();
                break;
            case R.id.commit_btn:
                commit();
                break;
            default:
                break;
        }
    }
}
