/*
 * Order confirmation for a cart sent from the shop screen. It receives goods id/count pairs plus
 * shop id, freight and business time, and doBusiness starts two requests: checkYXCartGoods for
 * current goods data and queryDefaultAddress. Counts come from the passed pairs, looked up by
 * goods id in goodsIdNumMap, while prices come from the fresh goods data. Paying needs both an
 * address and the loaded goods. On success the submitted goods are removed from the local cart and
 * the pay screen opens with the new order id and code. Picking another address returns with
 * request code 7 and re-queries the default address.
 */
package com.norsalia.users.activitys.youxuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.R;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.SelectAddressAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.KCommitResultBean;
import com.norsalia.users.beans.YouXuanGoodResultBean;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.CalculateUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.RemarkDialog;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优选店铺下单（送货上门）：收货地址、商品、合计（含配送费）、备注，提交后去支付
 */
public class WYouxuanCommitAct extends BaseActivity {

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
    @BindView(R.id.pick_time_tv)
    TextView pickTimeTv;
    @BindView(R.id.good_num_tv)
    TextView goodNumTv;
    @BindView(R.id.goods_list_rv)
    RecyclerView goodsListRv;
    @BindView(R.id.good_total_price)
    TextView goodTotalPrice;
    @BindView(R.id.discount_price)
    TextView discountPrice;
    @BindView(R.id.freight_tv)
    TextView freightTv;
    @BindView(R.id.remarks_tv)
    TextView remarksTv;
    @BindView(R.id.remarks_layout)
    LinearLayout remarksLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.choose_address_bt)
    Button chooseAddressBt;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.tel_tv)
    TextView telTv;
    @BindView(R.id.address_main_layout)
    LinearLayout addressMainLayout;

    private String shopId;
    /**
     * Freight as a decimal string; it is shown, added to the total in showAmount through
     * Double.parseDouble, and sent with the order.
     */
    private String freight;
    private String businessTime;
    /**
     * The id and count pairs from the shop screen; used to build goodsIds and, after the order is
     * created, to delete those rows from the local cart.
     */
    private ArrayList<YxGoodsSaveBean> saveBeans;
    /**
     * Count per goods id taken from saveBeans; prices come from the server, counts only from here.
     */
    private final Map<String, String> goodsIdNumMap = new HashMap<>();
    /**
     * Adapter data, refilled in place when checkYXCartGoods returns; while empty, the goods have
     * not arrived.
     */
    private List<YxGoodsListBean> commitBeans = new ArrayList<>();
    private CommonAdapter<YxGoodsListBean> adapter;
    /**
     * The "result" object of queryDefaultAddress; null before the first reply, and a result
     * without an "address" string counts as no address.
     */
    private JSONObject address;
    /**
     * Null until the remark dialog returns text, and sent as is.
     */
    private String serviceRemark;
    /**
     * Goods amount plus freight, set by showAmount and sent as totalAmount.
     */
    private double totalAmount;

    @Override
    public int getLayout() {
        return R.layout.act_w_youxuan_commit;
    }

    @Override
    public void initParms(Bundle parms) {
        shopId = parms.getString("shopId");
        freight = parms.getString("freight");
        businessTime = parms.getString("businessTime");
        // Cast of the serializable list that the shop screen put under "yxGoodsBeen".
        saveBeans = (ArrayList<YxGoodsSaveBean>) parms.getSerializable("yxGoodsBeen");
        for (YxGoodsSaveBean bean : saveBeans) {
            goodsIdNumMap.put(bean.getGoodsId(), bean.getNum());
        }
    }

    @Override
    public void initView(View view) {
        titleTv.setText("确认订单");
        backIv.setOnClickListener(this);
        payTv.setOnClickListener(this);
        remarksTv.setOnClickListener(this);
        chooseAddressBt.setOnClickListener(this);
        addressMainLayout.setOnClickListener(this);
        pickTimeTv.setText("配送时间：" + businessTime);
        freightTv.setText("￥" + freight);
        goodsListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<YxGoodsListBean>(this, R.layout.item_youxuan_good, commitBeans) {
            @Override
            public void convert(ViewHolder holder, YxGoodsListBean bean) {
                holder.setText(R.id.name_tv, bean.getGoodsName());
                // A goods with isSeckill "1" shows its seckill price, others their normal price;
                // showAmount uses the same rule.
                holder.setText(R.id.price_tv, "1".equals(bean.getIsSeckill()) ? bean.getSeckillPrice() : bean.getPrice());
                TextView oldPriceTv = holder.getView(R.id.old_price_tv);
                oldPriceTv.setText("¥" + bean.getOriginalPrice());
                // Strikes through the original price.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Quantity is set by showAmount before the adapter is notified.
                holder.setText(R.id.num_tv, "共" + bean.getQuantity() + "件");
                Tools.loadRoundImg(mContext, bean.getGoodsImg(), holder.getView(R.id.goods_img));
            }
        };
        goodsListRv.setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Joins ids with a trailing comma; for example, ids a and b give "a,b,".
        StringBuilder ids = new StringBuilder();
        for (YxGoodsSaveBean bean : saveBeans) {
            ids.append(bean.getGoodsId()).append(",");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsIds", ids.toString());
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "goods", "checkYXCartGoods", params, new Listener() {
            @Override
            public void success(String json) {
                commitBeans.clear();
                // Server goods replace the list and the totals are recomputed.
                commitBeans.addAll(JSON.parseObject(json, YouXuanGoodResultBean.class).getResult().getList());
                showAmount();
            }
        });
        // Started right after the goods request, without waiting for it.
        queryAddress();
    }

    /** 默认收货地址 */
    private void queryAddress() {
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "address", "queryDefaultAddress", new HashMap<String, String>(), new Listener() {
            @Override
            public void success(String json) {
                address = JSON.parseObject(json).getJSONObject("result");
                // Without an address the choose button shows instead of the address block.
                boolean has = address.getString("address") != null;
                addressMainLayout.setVisibility(has ? View.VISIBLE : View.GONE);
                chooseAddressBt.setVisibility(has ? View.GONE : View.VISIBLE);
                nameTv.setText(address.getString("name"));
                telTv.setText(address.getString("phone"));
                addressTv.setText(address.getString("address"));
            }
        });
    }

    /** 件数、商品原价、优惠，实付 = 商品 + 配送费 */
    private void showAmount() {
        // Counts each goods by its id in goodsIdNumMap and prices it by the seckill rule. For
        // example, seckill price 9.9, original 12, count "2" and freight "5" give amount 19.8,
        // original 24, discount 4.2 and total 24.8.
        int num = 0;
        double amount = 0;
        double original = 0;
        for (YxGoodsListBean bean : commitBeans) {
            String quantity = goodsIdNumMap.get(bean.getGoodsId());
            bean.setQuantity(quantity);
            num += Integer.parseInt(quantity);
            amount = CalculateUtils.add(amount, CalculateUtils.mul("1".equals(bean.getIsSeckill()) ? bean.getSeckillPrice() : bean.getPrice(), quantity));
            original = CalculateUtils.add(original, CalculateUtils.mul(bean.getOriginalPrice(), quantity));
        }
        // Freight enters only the total, not the goods price or the discount.
        totalAmount = CalculateUtils.add(amount, Double.parseDouble(freight));
        adapter.notifyDataSetChanged();
        goodNumTv.setText("共" + num + "件");
        goodTotalPrice.setText("￥" + original);
        discountPrice.setText("-￥" + CalculateUtils.sub(original, amount));
        totalPriceTv.setText("￥" + totalAmount);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.remarks_tv:
                // The dialog opens with the current remark text and writes its result back to both
                // the view and serviceRemark.
                RemarkDialog dialog = new RemarkDialog(this, remarksTv.getText().toString());
                dialog.setListener(new RemarkDialog.OnReturnMessageListener() {
                    @Override
                    public void onReturn(String result) {
                        remarksTv.setText(result);
                        serviceRemark = result;
                    }
                });
                dialog.show();
                break;
            case R.id.choose_address_bt:
            case R.id.address_main_layout:
                // Request code 7 is matched in onActivityResult.
                startActivityForResult(SelectAddressAct.class, 7);
                break;
            case R.id.pay_tv:
                // Paying needs an address with text and the server's goods list; otherwise it
                // toasts and stops.
                if (address == null || address.getString("address") == null) {
                    toast("请选择收货地址");
                    return;
                }
                if (commitBeans.isEmpty()) {
                    toast("订单金额未算出，请稍后再试");
                    return;
                }
                submitOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && resultCode == RESULT_OK) {
            queryAddress();
        }
    }

    private void submitOrder() {
        // Values are Objects because goodsList carries the bean list; everything else is a string.
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("cneeName", address.getString("name"));
        params.put("cneeTel", address.getString("phone"));
        params.put("cneeAddress", address.getString("address"));
        params.put("totalAmount", String.valueOf(totalAmount));
        params.put("freight", freight);
        params.put("dispatchMode", "1");
        params.put("orderPort", "5");
        params.put("phoneImei", Tools.getDeviceId(this));
        params.put("serviceRemark", serviceRemark);
        // The beans carry the counts that showAmount set in quantity.
        params.put("goodsList", commitBeans);
        OkHttpUtils.getInstance().doPostWithObject("https://write.api.example/xtwl_write_interface/cmd/", "yxOrder", "newOrderByYx", params, new Listener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                KCommitResultBean bean = JSON.parseObject(json, KCommitResultBean.class);
                // Removes every passed goods from the local type-1 cart, so the shop screen no
                // longer counts them.
                for (YxGoodsSaveBean saveBean : saveBeans) {
                    MainTabAct.dbTools.delYouCartGoods(saveBean.getGoodsId(), 1);
                }
                Bundle bundle = new Bundle();
                // The pay screen gets the new order id and code.
                bundle.putString("orderId", bean.result.orderId);
                bundle.putString("orderCode", bean.result.orderCode);
                startActivityFinishThis(YouxuanPayAct.class, bundle);
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * Default callbacks for this screen's requests: server failures toast the message, connection
     * failures toast the bad-network text, and the rest do nothing. Each request supplies success
     * and may add loading in start and end.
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
