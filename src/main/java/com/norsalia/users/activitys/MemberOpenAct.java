/*
 * Shows a membership screen that either offers to open a membership or to renew one, and starts
 * the order for the chosen plan. The launch bundle is read in initParms and gives the first layout
 * in initView. Every onResume then refetches the member config, and setMemberConfig redraws the
 * header, banner, plan rows and both coupon grids from it. Plan options are parsed from a
 * "type:price" list into openBeans and inflated into one of two containers, chosen by isMember.
 * The shared fields monthLength and totalAmount hold the selected plan, which commitMemberOrder
 * posts before opening MemberPayAct with the returned order identifiers.
 */
package com.norsalia.users.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.CommitMemberResultBean;
import com.norsalia.users.beans.MemberBean;
import com.norsalia.users.beans.MemberConfigResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.GridSpacingItemDecoration;
import com.norsalia.users.ui.SharePopupWindow;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MemberOpenAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.head_iv)
    RoundedImageView headIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.is_member_tv)
    TextView isMemberTv;
    @BindView(R.id.member_type_ll)
    LinearLayout memberTypeLl;
    @BindView(R.id.cash_recycleView)
    RecyclerView cashRecycleView;
    @BindView(R.id.open_btn)
    Button openBtn;
    @BindView(R.id.date_tip)
    TextView dateTip;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.wait_open_ll)
    LinearLayout waitOpenLl;
    @BindView(R.id.cash_recycleView1)
    RecyclerView cashRecycleView1;
    @BindView(R.id.member_type_ll1)
    LinearLayout memberTypeLl1;
    @BindView(R.id.already_open_ll)
    LinearLayout alreadyOpenLl;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.banner_iv)
    RoundedImageView bannerIv;
    private String headPic;
    private String nickName;
    private String memberEndTime;
    /**
     * Holds "1" when the user is a member (the opened layout); any other value, including null,
     * selects the not-yet-opened layout. The bundle value is replaced by the server value in
     * setMemberConfig, and notifyList reads it to pick which container to rebuild.
     */
    private String isMember = "";
    /**
     * Plan options parsed from the server's monthAmount string: type is the month count as text,
     * value is the price. The check flag on each bean marks the selected plan.
     */
    private List<MemberBean> openBeans = new ArrayList<>();
    private List<MemberConfigResultBean.ResultBean.CouponsBean> coupons = new ArrayList<>();
    private CommonAdapter<MemberConfigResultBean.ResultBean.CouponsBean> couponAdapter = null;
    /**
     * One entry per monthly coupon tile; every entry carries the same per-coupon amount.
     */
    private List<MemberBean> monthCoupons = new ArrayList<>();
    private CommonAdapter<MemberBean> monthCouponAdapter = null;
    /**
     * Selected plan's month count and price. They are written only while addOpenOptions or
     * addRenewOptions render the rows, and are then sent by commitMemberOrder and forwarded to the
     * payment screen.
     */
    private String monthLength;
    private String totalAmount;
    /**
     * Identifiers returned by the order call, kept so they can be passed on to MemberPayAct.
     */
    private String orderCode;
    private String orderId;

    @Override
    public void initParms(Bundle parms) {
        // Values from the launching screen are shown before the network config arrives; the same
        // bundle keys for the avatar and name are later passed on to InviteShareAct under other
        // keys.
        headPic = parms.getString("headPortrait");
        nickName = parms.getString("name");
        memberEndTime = parms.getString("memberEndTime");
        isMember = parms.getString("isMember");
    }

    @Override
    public int getLayout() {
        return R.layout.act_member_open;
    }

    @Override
    public void initView(View view) {
        // Back, share, open and banner clicks all go to this activity as listener and are
        // dispatched in widgetClick by view id.
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        openBtn.setOnClickListener(this);
        bannerIv.setOnClickListener(this);
        // Both coupon grids use three columns with 10dp spacing; the bound views must already be
        // set by ButterKnife at this point.
        cashRecycleView1.setLayoutManager(new GridLayoutManager(mContext, 3));
        cashRecycleView1.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext, 10.0F), false));
        cashRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        cashRecycleView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext, 10.0F), false));
        // This is the provisional layout from the bundle flag; setMemberConfig repeats the same
        // switch once the server answers. The plan rows later overwrite the button text with the
        // price.
        if (TextUtils.equals("1", isMember)) {//已经开通
            waitOpenLl.setVisibility(View.GONE);
            alreadyOpenLl.setVisibility(View.VISIBLE);
            openBtn.setText(R.string.xu_fei);
        } else {//没有开通
            waitOpenLl.setVisibility(View.VISIBLE);
            alreadyOpenLl.setVisibility(View.GONE);
            openBtn.setText(R.string.open_now);
        }
        if (!TextUtils.isEmpty(headPic)) {
            Tools.loadRoundImg(mContext, headPic, headIv);
        }
        if (!TextUtils.isEmpty(nickName)) {
            nicknameTv.setText(nickName);
        }
        if (!TextUtils.isEmpty(memberEndTime)) {
            // Example: memberEndTime "2030-01-01" shows the expiry sentence with that date
            // inserted; an empty value leaves the layout's default text.
            isMemberTv.setText("会员将于" + memberEndTime + "日到期");
        }
        // Renders the existing coupons in the opened-member grid; only status "1" makes a tile
        // tappable, opening the takeaway tab screen.
        couponAdapter = new CommonAdapter<MemberConfigResultBean.ResultBean.CouponsBean>(mContext, R.layout.item_cash_type, coupons) {
            @Override
            public void convert(ViewHolder holder, MemberConfigResultBean.ResultBean.CouponsBean coupon) {
                TextView cashTipTv = holder.getView(R.id.cash_type);
                LinearLayout layout = holder.getView(R.id.layout);
                TextView toUseTv = holder.getView(R.id.to_use_tv);
                cashTipTv.setText(coupon.getAmount());
                if (!TextUtils.isEmpty(coupon.getStatus())) {
                    if (coupon.getStatus().equals("1")) {//点击跳转外卖页面
                        toUseTv.setText("去使用");
                        layout.setBackgroundResource(R.drawable.no_door_bg);
                    } else if (coupon.getStatus().equals("2")) {
                        toUseTv.setText("被锁定");
                        layout.setBackgroundResource(R.drawable.no_door_bg);
                    } else if (coupon.getStatus().equals("3")) {
                        toUseTv.setText("已使用");
                        layout.setBackgroundResource(R.drawable.yes_door_bg);
                    } else if (coupon.getStatus().equals("4")) {
                        toUseTv.setText("已使用");
                        layout.setBackgroundResource(R.drawable.yes_door_bg);
                    }
                }
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       if("1".equals(coupon.getStatus())){
                           startActivity(WaimaiMainTabAct.class);
                       }
                    }
                });
            }
        };
        cashRecycleView1.setAdapter(couponAdapter);

        // Preview tiles for the not-yet-opened layout: each tile shows only the amount string of
        // its MemberBean.
        monthCouponAdapter = new CommonAdapter<MemberBean>(mContext, R.layout.cash_list, monthCoupons) {
            @Override
            public void convert(ViewHolder holder, MemberBean coupon) {
                TextView cashTipTv = holder.getView(R.id.cash_type);
                cashTipTv.setText(coupon.getValue());
                LinearLayout layout = holder.getView(R.id.layout);
            }
        };
        cashRecycleView.setAdapter(monthCouponAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the screen reflects the new membership state after
        // returning from the payment screen.
        queryMemberConfig();
    }

    private void queryMemberConfig() {
        // The config request sends no parameters.
        HashMap<String, String> hashMap = new HashMap<>();
        OkHttpUtils.getInstance().doPost("https://read.api.example/read_interface/cmd/", "readUser", "queryMemberConfig", hashMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                MemberConfigResultBean bean = JSON.parseObject(json, MemberConfigResultBean.class);
                // A response without a result object leaves the screen as it was.
                if (bean.getResult() != null) {
                    setMemberConfig(bean.getResult());
                }
            }

            @Override
            public void fail(String errorCode, String erroMsg) {
                toast(erroMsg);
            }

            @Override
            public void end() {

            }

            @Override
            public void connectFail(String message) {
                // Network failures show a generic bad-network message, while server failures show
                // the server's own message.
                toast(R.string.bad_network);
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Applies one config response to the whole screen. It rebuilds the plan list and both coupon
     * lists, so it depends on initView having created both adapters first.
     */
    private void setMemberConfig(MemberConfigResultBean.ResultBean bean) {
        isMember = bean.getIsMember();
        if (TextUtils.equals("1", isMember)) {//已经开通
            waitOpenLl.setVisibility(View.GONE);
            alreadyOpenLl.setVisibility(View.VISIBLE);
            openBtn.setText(R.string.xu_fei);
        } else {//没有开通
            waitOpenLl.setVisibility(View.VISIBLE);
            alreadyOpenLl.setVisibility(View.GONE);
            openBtn.setText(R.string.open_now);
        }
        if (!TextUtils.isEmpty(bean.getMemberEndTime())) {
            isMemberTv.setText("会员将于" + bean.getMemberEndTime() + "日到期");
        }
        if (!TextUtils.isEmpty(bean.getRebatePic())) {
            bannerIv.setVisibility(View.VISIBLE);
            Tools.loadRoundImg(mContext, bean.getRebatePic(), bannerIv);
        } else {
            bannerIv.setVisibility(View.GONE);
        }
        // The tip line is shown only when the coupon message contains "继续". An empty message
        // leaves the tip's current visibility unchanged.
        dateTip.setText(bean.getMemberCouponMsg());
        if (!TextUtils.isEmpty(bean.getMemberCouponMsg())) {
            if (bean.getMemberCouponMsg().contains("继续")) {
                tipTv.setVisibility(View.VISIBLE);
            } else {
                tipTv.setVisibility(View.GONE);
            }
        }

        // monthAmount is a comma-separated list of "type:price" pairs. Example: "1:30,3:80" gives
        // two options, a month card at 30 and a season card at 80. A single "12:300" with no comma
        // takes the second branch and gives one option.
        String months = bean.getMonthAmount();
        // Fresh beans are built from each response, so a selection tapped before a resume is not
        // carried over to them.
        openBeans.clear();
        if (!TextUtils.isEmpty(months) && months.contains(",")) {
            List<String> list = Arrays.asList(months.split(","));
            for (int i = 0; i < list.size(); i++) {
                // Comma-separated entries without a colon are skipped. Only the type is trimmed;
                // the price text is used as it stands.
                if (list.get(i).contains(":")) {
                    List<String> pair = Arrays.asList(list.get(i).split(":"));
                    MemberBean option = new MemberBean();
                    option.setType(pair.get(0).trim());
                    option.setValue(pair.get(1));
                    openBeans.add(option);
                }
            }
            // The rows go to the renew container for members and to the open container otherwise.
            if (TextUtils.equals("1", isMember)) {
                addRenewOptions();
            } else {
                addOpenOptions();
            }
        } else if (!TextUtils.isEmpty(months) && months.contains(":") && !months.contains(",")) {
            List<String> list = Arrays.asList(months.split(":"));
            MemberBean option = new MemberBean();
            option.setType(list.get(0).trim());
            option.setValue(list.get(1));
            openBeans.add(option);
            if (TextUtils.equals("1", isMember)) {
                addRenewOptions();
            } else {
                addOpenOptions();
            }
        }
        if (bean.getCoupons() != null) {
            // The list reference is replaced by the server's list and then handed to the adapter.
            coupons = bean.getCoupons();
            couponAdapter.setDatas(coupons);
            couponAdapter.notifyDataSetChanged();
        }
        // The tile list is cleared on every response, but the adapter is refreshed only when a
        // count is present.
        monthCoupons.clear();
        if (!TextUtils.isEmpty(bean.getCouponCountPerXday())) {
            countTv.setText("开通后单月可获得" + bean.getCouponCountPerXday() + "张外卖无门槛优惠券");
            String value = bean.getCouponAmountPerXday();
            // Example: count "4" with amount "5" produces four tiles each showing 5. A count that
            // is not an integer makes Integer.parseInt throw NumberFormatException.
            int size = Integer.parseInt(bean.getCouponCountPerXday());
            for (int i = 0; i < size; i++) {
                MemberBean coupon = new MemberBean();
                coupon.setValue(value);
                monthCoupons.add(coupon);
            }
            monthCouponAdapter.setDatas(monthCoupons);
            monthCouponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the plan rows for users who have not opened a membership. The first option becomes
     * the default when nothing is checked, and the checked row sets monthLength, totalAmount and
     * the price on the button.
     */
    private void addOpenOptions() {
        // All old rows are removed first because notifyList calls this again after each tap.
        memberTypeLl.removeAllViews();
        if (openBeans.size() > 0) {
            for (int i = 0; i < openBeans.size(); i++) {
                MemberBean bean = openBeans.get(i);
                View view = mInflater.inflate(R.layout.add_cash_item, null);
                LinearLayout layout = view.findViewById(R.id.layout);
                TextView cashTipTv = view.findViewById(R.id.cash_type);
                TextView cashTv = view.findViewById(R.id.cash_value);
                TextView rmbTv = view.findViewById(R.id.rmb_tv);
                cashTv.setText(bean.getValue());
                // Known month counts map to named cards; any other type falls back to "<n>个月卡".
                // Example: type "9" shows "9个月卡".
                if (TextUtils.equals("1", bean.getType())) {
                    cashTipTv.setText("月卡");
                } else if (TextUtils.equals("2", bean.getType())) {
                    cashTipTv.setText("双月卡");
                } else if (TextUtils.equals("3", bean.getType())) {
                    cashTipTv.setText("季卡");
                } else if (TextUtils.equals("6", bean.getType())) {
                    cashTipTv.setText("半年卡");
                } else if (TextUtils.equals("12", bean.getType())) {
                    cashTipTv.setText("年卡");
                } else if (TextUtils.equals("24", bean.getType())) {
                    cashTipTv.setText("双年卡");
                } else {
                    cashTipTv.setText(bean.getType() + "个月卡");
                }
                // On the first pass nothing is checked yet, so option 0 is checked here before its
                // own row is styled, which is why it renders highlighted. Later passes find that
                // check and skip this block.
                boolean isCheck = false;
                for (int j = 0; j < openBeans.size(); j++) {
                    if (openBeans.get(j).isCheck()) {
                        isCheck = true;
                        break;
                    }
                }
                if (!isCheck) {
                    openBeans.get(0).setCheck(true);
                    monthLength = openBeans.get(0).getType();
                    totalAmount = openBeans.get(0).getValue();
                    openBtn.setText("¥" + totalAmount + "  立即开通");
                }
                // The highlighted colours and backgrounds go to the checked row and the muted ones
                // to all others. Because the checked row updates the shared fields, the button
                // ends up showing the selected price, for example "¥80  立即开通".
                if (bean.isCheck()) {
                    monthLength = bean.getType();
                    totalAmount = bean.getValue();
                    rmbTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f43031));
                    cashTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f43031));
                    layout.setBackgroundResource(R.drawable.huiyuan_bg);
                    cashTipTv.setBackgroundResource(R.drawable.shape_round20_f43031_bg);
                    openBtn.setText("¥" + totalAmount + "  立即开通");
                } else {
                    rmbTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f2a5a7));
                    cashTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f2a5a7));
                    layout.setBackgroundResource(R.drawable.choose_bg);
                    cashTipTv.setBackgroundResource(R.drawable.shape_round20_f1dac2_bg);
                }
                // The row index is captured so the click can tell notifyList which option to
                // select.
                final int finalI = i;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyList(finalI);
                    }
                });
                memberTypeLl.addView(view);
            }
        }
    }

    /**
     * Builds the same rows as addOpenOptions, but into the renew container, with the button
     * reading "立即续费" instead of "立即开通".
     */
    private void addRenewOptions() {
        memberTypeLl1.removeAllViews();
        if (openBeans.size() > 0) {
            for (int i = 0; i < openBeans.size(); i++) {
                MemberBean bean = openBeans.get(i);
                View view = mInflater.inflate(R.layout.add_cash_item, null);
                LinearLayout layout = view.findViewById(R.id.layout);
                TextView cashTipTv = view.findViewById(R.id.cash_type);
                TextView cashTv = view.findViewById(R.id.cash_value);
                TextView rmbTv = view.findViewById(R.id.rmb_tv);
                cashTv.setText(bean.getValue());
                if (TextUtils.equals("1", bean.getType())) {
                    cashTipTv.setText("月卡");
                } else if (TextUtils.equals("2", bean.getType())) {
                    cashTipTv.setText("双月卡");
                } else if (TextUtils.equals("3", bean.getType())) {
                    cashTipTv.setText("季卡");
                } else if (TextUtils.equals("6", bean.getType())) {
                    cashTipTv.setText("半年卡");
                } else if (TextUtils.equals("12", bean.getType())) {
                    cashTipTv.setText("年卡");
                } else if (TextUtils.equals("24", bean.getType())) {
                    cashTipTv.setText("双年卡");
                } else {
                    cashTipTv.setText(bean.getType() + "个月卡");
                }
                boolean isCheck = false;
                for (int j = 0; j < openBeans.size(); j++) {
                    if (openBeans.get(j).isCheck()) {
                        isCheck = true;
                        break;
                    }
                }
                // Same default rule as the open flow: with nothing checked, option 0 is selected
                // and its price goes on the button.
                if (!isCheck) {
                    openBeans.get(0).setCheck(true);
                    monthLength = openBeans.get(0).getType();
                    totalAmount = openBeans.get(0).getValue();
                    openBtn.setText("¥" + totalAmount + "  立即续费");
                }
                if (bean.isCheck()) {
                    monthLength = bean.getType();
                    totalAmount = bean.getValue();
                    rmbTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f43031));
                    cashTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f43031));
                    layout.setBackgroundResource(R.drawable.huiyuan_bg);
                    cashTipTv.setBackgroundResource(R.drawable.shape_round20_f43031_bg);
                    openBtn.setText("¥" + totalAmount + "  立即续费");
                } else {
                    rmbTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f2a5a7));
                    cashTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_f2a5a7));
                    layout.setBackgroundResource(R.drawable.choose_bg);
                    cashTipTv.setBackgroundResource(R.drawable.shape_round20_f1dac2_bg);
                }
                final int finalI = i;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyList(finalI);
                    }
                });
                memberTypeLl1.addView(view);
            }
        }
    }

    /**
     * Makes the tapped option the only checked one, then redraws every row in the container that
     * matches the current membership state. Example: with three options, tapping index 2 unchecks
     * 0 and 1, and the redraw sets monthLength and totalAmount from option 2.
     */
    private void notifyList(int index) {
        for (int i = 0; i < openBeans.size(); i++) {
            if (i == index) {
                openBeans.get(i).setCheck(true);
            } else {
                openBeans.get(i).setCheck(false);
            }
        }
        if (TextUtils.equals("1", isMember)) {
            addRenewOptions();
        } else {
            addOpenOptions();
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        // Each id here was registered in initView; ids not listed do nothing.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.open_btn:
                commitMemberOrder();
                break;
            case R.id.share_iv:
                doShare();
                break;
            case R.id.banner_iv:
                // The banner opens the invite screen and passes the avatar and name received at
                // launch.
                Bundle bundle = new Bundle();
                bundle.putString("headPic", headPic);
                bundle.putString("nickName", nickName);
                startActivity(InviteShareAct.class, bundle);
                break;
        }
    }

    private void doShare() {
        // The listener ignores the chosen share flag, so a selection causes no further action on
        // this screen.
        showShareXiaochegnxuWithBBS((Activity) mContext, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(int flag) {

            }
        });
    }

    /**
     * Posts the current user key with the selected plan. The month length and amount are whatever
     * the last row render stored; until a config response has rendered at least one option, both
     * are still null.
     */
    private void commitMemberOrder() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userKey", ContactUtils.USERKEY);
        hashMap.put("monthLength", monthLength);
        hashMap.put("totalAmount", totalAmount);
        OkHttpUtils.getInstance().doPost("https://write.api.example/write_interface/cmd/", "order", "newSuperMemberOrder", hashMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                CommitMemberResultBean bean = JSON.parseObject(json, CommitMemberResultBean.class);
                // On a result, the order code and id are stored and sent on to the payment screen
                // together with the same month length and amount, so the payment screen sees the
                // plan that was ordered.
                if (bean.getResult() != null) {
                    orderCode = bean.getResult().getOrderCode();
                    orderId = bean.getResult().getOrderId();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderCode", orderCode);
                    bundle.putString("orderId", orderId);
                    bundle.putString("monthLength", monthLength);
                    bundle.putString("totalAmount", totalAmount);
                    startActivity(MemberPayAct.class, bundle);
                }
            }

            @Override
            public void fail(String errorCode, String erroMsg) {
                // Server-side failures are shown to the user; connection failures on this call
                // show nothing.
                toast(erroMsg);
            }

            @Override
            public void end() {

            }

            @Override
            public void connectFail(String message) {

            }

            @Override
            public void logout() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this call binds them to the inflated layout.
        ButterKnife.bind(this);
    }
}
