/*
 * Builds and pays a pick-up-in-store takeout order for the goods passed in. initView lists the
 * goods and sums goodsAmount and the packing fee. doBusiness then loads the shop, shows its
 * address and map marker, and chains into queryCoupons, whose result triggers showTotal to work
 * out the reductions, coupon savings and totalAmount. Choosing a coupon re-runs showTotal, and
 * exchanging a member red packet for a shop coupon re-runs queryCoupons. submit checks the phone
 * and the agreement, creates the order once and stores orderId, then pay requests payment; a later
 * tap reuses that orderId and only pays again.
 */
package com.norsalia.users.activitys;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.adapters.UseCouponAdapter1;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.GoodsBean;
import com.norsalia.users.beans.UserCouponBo;
import com.norsalia.users.beans.WaimaiShopInfoResult;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.MoneyUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.CouponDialog;
import com.norsalia.users.ui.RemarkDialog;
import com.norsalia.users.ui.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 到店自取的外卖订单（shopId、goodsList）：店铺地址和地图、自取时间、预留电话和自取服务协议，商品、包装费、满减、
 * 平台券和店铺红包（会员红包可兑换店铺红包），合计；提交后支付，成功到支付成功页
 */
public class CommitOrderDdAct extends BaseActivity {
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
    @BindView(R.id.notice_tv)
    TextView noticeTv;
    @BindView(R.id.notice_close_tv)
    TextView noticeCloseTv;
    @BindView(R.id.notice_ll)
    LinearLayout noticeLl;
    @BindView(R.id.shop_address_tv)
    TextView shopAddressTv;
    @BindView(R.id.map)
    TextureMapView textureMapView;
    @BindView(R.id.people_tv)
    TextView peopleTv;
    @BindView(R.id.people_num_tv)
    TextView peopleNumTv;
    @BindView(R.id.layout_people)
    RelativeLayout layoutPeople;
    @BindView(R.id.ziti_tv)
    TextView zitiTv;
    @BindView(R.id.ziti_time_tv)
    TextView zitiTimeTv;
    @BindView(R.id.timeArrowRIv)
    ImageView timeArrowRIv;
    @BindView(R.id.layout_ziti)
    RelativeLayout layoutZiti;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.edit_phone_et)
    EditText editPhoneEt;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.zqfwxy_tv)
    TextView zqfwxyTv;
    @BindView(R.id.choose_time_layout)
    LinearLayout chooseTimeLayout;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.goods_list_rv)
    RecyclerView goodsListRv;
    @BindView(R.id.food_pack_price)
    TextView foodPackPrice;
    @BindView(R.id.food_pack_layout)
    FrameLayout foodPackLayout;
    @BindView(R.id.freight_price)
    TextView freightPrice;
    @BindView(R.id.freight_layout)
    FrameLayout freightLayout;
    @BindView(R.id.activity_list_rv)
    RecyclerView activityListRv;
    @BindView(R.id.couponTv)
    TextView couponTv;
    @BindView(R.id.useCouponLayout)
    FrameLayout useCouponLayout;
    @BindView(R.id.shop_couponTv)
    TextView shopCouponTv;
    @BindView(R.id.shopCouponLayout)
    FrameLayout shopCouponLayout;
    @BindView(R.id.balance_switch)
    Switch balanceSwitch;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.balanceLayout)
    RelativeLayout balanceLayout;
    @BindView(R.id.reward_tv)
    TextView rewardTv;
    @BindView(R.id.reward_price_tv)
    TextView rewardPriceTv;
    @BindView(R.id.youhui_tv)
    TextView youhuiTv;
    @BindView(R.id.youhui_price_tv)
    TextView youhuiPriceTv;
    @BindView(R.id.xiaoji_price_tv)
    TextView xiaojiPriceTv;
    @BindView(R.id.remarks_tv)
    TextView remarksTv;
    @BindView(R.id.remarks_layout)
    LinearLayout remarksLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.youhui_line)
    View youhuiLine;
    @BindView(R.id.youhui_info_tv)
    TextView youhuiInfoTv;
    @BindView(R.id.pay_tv)
    TextView payTv;

    /**
     * Both come from the launching extras in initParms; goodsList must be non-null, since initView
     * iterates it right away.
     */
    private String shopId;
    private ArrayList<GoodsBean> goodsList;
    /**
     * Null until queryWaimaiShopInfo succeeds. showTotal reads its full-reduction list, which is
     * why coupons are queried only after the shop has loaded.
     */
    private WaimaiShopInfoResult.WaimaiShopInfoBean shop;
    /**
     * Labels for the full-reduction rules that applied, shown by activityAdapter and refilled on
     * each showTotal.
     */
    private final List<String> activities = new ArrayList<>();
    private List<UserCouponBo> coupons = new ArrayList<>();
    private List<UserCouponBo> shopCoupons = new ArrayList<>();
    /**
     * The chosen platform coupon and shop coupon. Null means none: it counts as 0 off and is sent
     * as an empty id.
     */
    private UserCouponBo coupon;
    private UserCouponBo shopCoupon;
    private CommonAdapter<String> activityAdapter;
    /**
     * Sum of each line's MarketAct.amount, computed once in initView and also sent to the server
     * when coupons are queried.
     */
    private BigDecimal goodsAmount = BigDecimal.ZERO;
    /**
     * Stays null until showTotal first runs; submit checks this before creating an order.
     */
    private BigDecimal totalAmount;
    private String remark;
    /**
     * Set from the create-order response. Once it is non-null, submit skips creating another order
     * and pays this one.
     */
    private String orderId;
    /**
     * Kept in a field so the selection callbacks can dismiss the dialog that chooseCoupon just
     * showed.
     */
    private Dialog couponsDialog;

    @Override
    public int getLayout() {
        return R.layout.act_commit_order_dd;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initParms(Bundle parms) {
        shopId = parms.getString("shopId");
        goodsList = (ArrayList<GoodsBean>) parms.getSerializable("goodsList");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("提交订单");
        // The map view needs its lifecycle forwarded by hand; this onCreate pairs with the
        // onResume, onPause and onDestroy overrides below.
        textureMapView.onCreate(null);
        // These six views send their taps to widgetClick, with this activity as the listener.
        for (View v : new View[]{backIv, noticeCloseTv, useCouponLayout, shopCouponLayout, remarksLayout, payTv}) {
            v.setOnClickListener(this);
        }
        goodsListRv.setLayoutManager(new LinearLayoutManager(this));
        goodsListRv.setAdapter(new CommonAdapter<GoodsBean>(this, R.layout.item_youxuan_good, goodsList) {
            @Override
            public void convert(ViewHolder holder, GoodsBean line) {
                holder.setText(R.id.name_tv, line.getName() + line.getDescription());
                // Shows the line amount without trailing zeros, so 12.50 becomes 12.5.
                holder.setText(R.id.price_tv, "￥" + MarketAct.amount(line).stripTrailingZeros().toPlainString());
                holder.setText(R.id.num_tv, "×" + line.getCount());
                Tools.loadRoundImg(mContext, line.getPicture(), holder.getView(R.id.goods_img));
            }
        });
        activityListRv.setLayoutManager(new LinearLayoutManager(this));
        activityAdapter = new CommonAdapter<String>(this, R.layout.item_lable, activities) {
            @Override
            public void convert(ViewHolder holder, String activity) {
                holder.setText(R.id.lable_name_tv, activity);
            }
        };
        activityListRv.setAdapter(activityAdapter);
        BigDecimal box = BigDecimal.ZERO;
        for (GoodsBean line : goodsList) {
            goodsAmount = goodsAmount.add(MarketAct.amount(line));
            // The packing fee is the box price per unit times the count; a box price of 1.5 on 2
            // items adds 3.
            box = box.add(MoneyUtils.getBigDecimal(line.getBoxPrice()).multiply(BigDecimal.valueOf(line.getCount())));
        }
        foodPackPrice.setText(MoneyUtils.formatMoneyWithSymbol(box.toPlainString()));
    }

    @Override
    public void doBusiness(Context mContext) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "shop", "queryWaimaiShopInfo", params, new Listener() {
            @Override
            public void success(String json) {
                shop = JSON.parseObject(json, WaimaiShopInfoResult.class).getResult();
                shopNameTv.setText(shop.getShopName());
                shopAddressTv.setText(shop.getAddress());
                noticeTv.setText(shop.getNotice());
                zitiTimeTv.setText(shop.getPickupTip());
                // Latitude and longitude arrive as strings and are parsed here; text that is not a
                // number makes parseDouble throw.
                LatLng position = new LatLng(Double.parseDouble(shop.getLatitude()), Double.parseDouble(shop.getLongitude()));
                textureMapView.getMap().addMarker(new MarkerOptions().position(position).title(shop.getShopName()));
                textureMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
                // Passing null selects no newly exchanged shop coupon.
                queryCoupons(null);
            }
        });
    }

    /** 本单可用的平台券和店铺红包；chooseShopCoupon 为刚兑换的店铺红包，选上它 */
    private void queryCoupons(final String chooseShopCoupon) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        // The goods amount excludes packing fees, so coupon eligibility is judged on the goods
        // alone.
        params.put("goodsAmount", goodsAmount.toPlainString());
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "coupon", "queryOrderCoupons", params, new Listener() {
            @Override
            public void success(String json) {
                JSONObject result = JSON.parseObject(json).getJSONObject("result");
                coupons = result.getJSONArray("coupons").toJavaList(UserCouponBo.class);
                shopCoupons = result.getJSONArray("shopCoupons").toJavaList(UserCouponBo.class);
                // With a null target, equals is false for every coupon and the current choice is
                // kept. Otherwise the coupon whose userGetId matches the just-exchanged one
                // becomes the shop coupon.
                for (UserCouponBo bo : shopCoupons) {
                    if (bo.getUserGetId().equals(chooseShopCoupon)) {
                        shopCoupon = bo;
                    }
                }
                showTotal();
            }
        });
    }

    /** 满减、两种券、合计 */
    private void showTotal() {
        // reduce is the amount MarketAct.reduce gives for this shop and goods amount. Only the
        // rules whose reduce equals it are listed, so several rules with the same reduce value all
        // appear.
        BigDecimal reduce = MarketAct.reduce(shop, goodsAmount);
        activities.clear();
        for (WaimaiShopInfoResult.WaimaiShopInfoBean.FullReduceBean rule : shop.getFullReduceList()) {
            if (reduce.compareTo(new BigDecimal(rule.getReduce())) == 0) {
                activities.add("满" + rule.getFull() + "减" + rule.getReduce() + "  -" + MoneyUtils.formatMoneyWithSymbol(rule.getReduce()));
            }
        }
        activityAdapter.notifyDataSetChanged();
        couponTv.setText(couponText(coupon, coupons));
        shopCouponTv.setText(couponText(shopCoupon, shopCoupons));
        // The discount is the reduction plus both coupon amounts: a reduction of 5, a coupon of 3
        // and a shop coupon of 2 give 10 off.
        BigDecimal discount = reduce.add(MoneyUtils.getBigDecimal(coupon == null ? null : coupon.getAmount()))
                .add(MoneyUtils.getBigDecimal(shopCoupon == null ? null : shopCoupon.getAmount()));
        // The packing fee is recomputed here the same way as in initView, because that sum is not
        // kept in a field.
        BigDecimal box = BigDecimal.ZERO;
        for (GoodsBean line : goodsList) {
            box = box.add(MoneyUtils.getBigDecimal(line.getBoxPrice()).multiply(BigDecimal.valueOf(line.getCount())));
        }
        // The total is goods plus packing minus the discount, floored at zero: goods 20, packing 2
        // and discount 25 give 0 rather than -3.
        totalAmount = goodsAmount.add(box).subtract(discount).max(BigDecimal.ZERO);
        // Both discount labels show the full discount, even when the total was floored at zero.
        youhuiPriceTv.setText("-" + MoneyUtils.formatMoneyWithSymbol(discount.toPlainString()));
        xiaojiPriceTv.setText(MoneyUtils.formatMoneyWithSymbol(totalAmount.toPlainString()));
        totalPriceTv.setText(MoneyUtils.formatMoneyWithSymbol(totalAmount.toPlainString()));
        youhuiInfoTv.setText("已优惠" + MoneyUtils.formatMoneyWithSymbol(discount.toPlainString()));
    }

    /**
     * Label for a coupon row: the chosen amount if there is one, else a count of coupons whose
     * available is "1" and whose type is not "5". Three coupons with one usable give "1张可用"; a
     * non-empty list with none counted gives "去兑换"; an empty list gives "暂无可用".
     */
    private static String couponText(UserCouponBo chosen, List<UserCouponBo> list) {
        if (chosen != null) {
            return "-" + MoneyUtils.formatMoneyWithSymbol(chosen.getAmount());
        }
        int available = 0;
        for (UserCouponBo bo : list) {
            if ("1".equals(bo.getAvailable()) && !"5".equals(bo.getCouponType())) {
                available++;
            }
        }
        return available > 0 ? available + "张可用" : list.isEmpty() ? "暂无可用" : "去兑换";
    }

    /** 选券：平台券或店铺红包；店铺红包可用会员红包兑换 */
    private void chooseCoupon(final boolean isShopCoupon) {
        // One dialog serves both kinds; the flag picks which list and which current choice are
        // shown, and which field the selection writes.
        List<UserCouponBo> list = isShopCoupon ? shopCoupons : coupons;
        UserCouponBo chosen = isShopCoupon ? shopCoupon : coupon;
        UseCouponAdapter1 adapter = new UseCouponAdapter1(this, list, 1);
        // Marks the current choice by its userGetId so the list shows it as checked.
        adapter.setCheckId(chosen == null ? null : chosen.getUserGetId());
        adapter.setListener(new UseCouponAdapter1.OnSelectCouponListener() {
            @Override
            public void onSelectCoupon(UserCouponBo userCoupon) {
                if (isShopCoupon) {
                    shopCoupon = userCoupon;
                } else {
                    coupon = userCoupon;
                }
                couponsDialog.dismiss();
                showTotal();
            }
        });
        adapter.setToUseCouponListener(new UseCouponAdapter1.OnToUseCouponListener() {
            @Override
            public void onToUseCoupon(UserCouponBo userCoupon) {
                couponsDialog.dismiss();
                // Tapping an exchangeable offer closes the list and opens the exchange
                // confirmation instead of selecting the offer.
                exchange(userCoupon);
            }
        });
        // A new list and dialog are built on every open and replace the field.
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        couponsDialog = new Dialog(this, R.style.MyDialogStyle);
        couponsDialog.setContentView(rv);
        couponsDialog.show();
    }

    /** 用会员红包兑换本店的店铺红包 */
    private void exchange(final UserCouponBo offer) {
        // The dialog shows the shop coupon amount and the member amount it costs; only the confirm
        // button sends a request.
        CouponDialog dialog = new CouponDialog(this, offer.getAmount(), offer.getMemberAmount(), R.style.MyDialogStyle);
        dialog.setDialogBtnClick(new CouponDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                Map<String, String> params = new HashMap<>();
                params.put("shopId", shopId);
                params.put("userGetId", offer.getUserGetId());
                OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "coupon", "exchangeShopCoupon", params, new Listener() {
                    @Override
                    public void success(String json) {
                        toast("兑换成功");
                        // Re-queries coupons with the new userGetId, so the lists are refreshed,
                        // the new shop coupon is selected and the total is updated.
                        queryCoupons(JSON.parseObject(json).getJSONObject("result").getString("userGetId"));
                    }
                });
            }

            @Override
            public void cancelBtn() {

            }
        });
        dialog.show();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.notice_close_tv:
                noticeLl.setVisibility(View.GONE);
                break;
            case R.id.useCouponLayout:
                chooseCoupon(false);
                break;
            case R.id.shopCouponLayout:
                chooseCoupon(true);
                break;
            case R.id.remarks_layout:
                // Opens prefilled with the current remark; the returned text replaces the remark
                // and is shown.
                RemarkDialog dialog = new RemarkDialog(this, remark);
                dialog.setListener(new RemarkDialog.OnReturnMessageListener() {
                    @Override
                    public void onReturn(String result) {
                        remark = result;
                        remarksTv.setText(result);
                    }
                });
                dialog.show();
                break;
            case R.id.pay_tv:
                submit();
                break;
        }
    }

    /** 下单（已下单未支付时直接再支付） */
    private void submit() {
        // The phone must be exactly 11 characters after trimming; no other format check happens
        // here.
        String phone = editPhoneEt.getText().toString().trim();
        if (phone.length() != 11) {
            toast("请填写正确的预留手机号");
            return;
        }
        if (!checkbox.isChecked()) {
            toast("请先同意《到店自取服务协议》");
            return;
        }
        // An order that was created but not paid is reused, so repeated taps do not create a new
        // order.
        if (orderId != null) {
            pay();
            return;
        }
        // Null until both the shop and the coupons have loaded and showTotal has run.
        if (totalAmount == null) {
            toast("订单金额未算出，请稍后再试");
            return;
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (GoodsBean line : goodsList) {
            Map<String, Object> item = new HashMap<>();
            item.put("goodsId", line.getGoodsId());
            // Only the first SKU of a line is sent; a line without a SKU list sends an empty id.
            item.put("skuId", line.getList() == null ? "" : line.getList().get(0).getSkuId());
            item.put("num", line.getCount());
            lines.add(item);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("goodsList", lines);
        params.put("phone", phone);
        // remark is null if the user never confirmed the remark dialog.
        params.put("remark", remark);
        params.put("couponId", coupon == null ? "" : coupon.getUserGetId());
        params.put("shopCouponId", shopCoupon == null ? "" : shopCoupon.getUserGetId());
        // The total computed on the client is sent along with the order.
        params.put("totalAmount", totalAmount.toPlainString());
        // Uses the object-posting variant because goodsList is a nested list of maps.
        OkHttpUtils.getInstance().doPostWithObject("https://write.example/xtwl_write_interface/cmd/", "order", "newTakeoutOrder", params, new Listener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                // orderId is stored before paying, so if payment fails the next tap goes straight
                // to pay.
                orderId = JSON.parseObject(json).getJSONObject("result").getString("orderId");
                pay();
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    private void pay() {
        Map<String, String> params = new HashMap<>();
        params.put("orderType", "takeout");
        params.put("orderId", orderId);
        // The payment type is fixed here, and the order type is "takeout".
        params.put("payType", "1");
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "pay", "payOrder", params, new Listener() {
            @Override
            public void success(String json) {
                // Opens the success page and closes this screen.
                startActivityFinishThis(WPaySuccessAct.class, null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes and pauses together with the activity.
        textureMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        textureMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map after the activity's own teardown.
        textureMapView.onDestroy();
    }

    /**
     * Default callback for this screen. Server errors toast their message and connection errors
     * toast the network message; start, end and logout do nothing unless overridden, so only the
     * create-order request shows a loading indicator.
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
