/*
 * Loads the flash-sale goods in one request and groups them into tabs by sessionTime, in the order
 * each time first appears. Selecting a tab copies that session's goods from allGoods into
 * sessionGoods, which is the list the adapter draws. Buy, add and minus taps change the bean's
 * cart count, store it in the local youxuan cart under type 0, and then redraw the footer from
 * that stored cart. Checkout copies only goods id and count from the stored cart into a new list
 * for the order screen.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.activitys.youxuan.YouXuanCommitOrderAct;
import com.norsalia.users.activitys.youxuan.YouXuanGoodsDetailAct;
import com.norsalia.users.adapters.SecKillAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.RefreshShopCarPrice;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.beans.YxHomeResult;
import com.norsalia.users.event.ChangeYouXuanTabEvent;
import com.norsalia.users.fragments.YouxuanJingXuanFragment;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.CalculateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 幸福优选的限时秒杀：一个场次一个标签，选中场次的商品和状态按钮；加入优选购物车，底部件数、合计、节省，去结算
 */
public class SecKillAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    ImageView titleTv;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.home_tv)
    TextView homeTv;
    @BindView(R.id.shopcar_tv)
    TextView shopcarTv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.hj_price_tv)
    TextView hjPriceTv;
    @BindView(R.id.js_price_tv)
    TextView jsPriceTv;
    @BindView(R.id.price_ll)
    LinearLayout priceLl;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.have_ll)
    LinearLayout haveLl;
    @BindView(R.id.none_ll)
    LinearLayout noneLl;
    @BindView(R.id.shopcar_ll)
    LinearLayout shopcarLl;

    /**
     * Indexed by the integer value of sessionStatus, so statuses 1, 2 and 3 get a label. A status
     * that is not a number, or is outside 0–3, throws while the tabs are being built.
     */
    private static final String[] SESSION_STATUS = {"", "已结束", "抢购中", "即将开始"};
    /**
     * Every fetched goods bean, across all sessions.
     */
    private final List<YxGoodsListBean> allGoods = new ArrayList<>();
    /**
     * Distinct session times, kept in tab order, so a tab's position indexes this list.
     */
    private final List<String> sessions = new ArrayList<>();
    /**
     * The selected session's goods. The adapter holds this same list object, so it is cleared and
     * refilled in place instead of being replaced.
     */
    private final List<YxGoodsListBean> sessionGoods = new ArrayList<>();
    private SecKillAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.act_seckill;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        for (View v : new View[]{backIv, homeTv, shopcarTv, commitTv}) {
            v.setOnClickListener(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SecKillAdapter(this, sessionGoods);
        adapter.setOnGoodsClickListener(new SecKillAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(YxGoodsListBean bean, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", bean.getGoodsId());
                startActivity(YouXuanGoodsDetailAct.class, bundle);
            }

            @Override
            public void onBuyClick(YxGoodsListBean bean, int position) {
                // A buy is saved only when YouxuanJingXuanFragment.canAddOne allows it. The new
                // count is the current count plus one.
                if (YouxuanJingXuanFragment.canAddOne(mContext, bean)) {
                    saveCart(bean, bean.getCartNum() + 1);
                }
            }

            @Override
            public void onAddClick(YxGoodsListBean bean, int position) {
                // Delegates to onBuyClick so that a plus tap goes through the same canAddOne
                // check.
                onBuyClick(bean, position);
            }

            @Override
            public void onMinClick(YxGoodsListBean bean, int position) {
                // Minus has no check and saves the current count minus one.
                saveCart(bean, bean.getCartNum() - 1);
            }
        });
        recyclerView.setAdapter(adapter);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSession(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "home", "queryYXHomeApp", new HashMap<String, String>(), new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                // Reads result.activityInfo.goodsList. Goods are appended to allGoods without
                // clearing it first.
                allGoods.addAll(JSON.parseObject(json, YxHomeResult.class).getResult().getActivityInfo().getGoodsList());
                for (YxGoodsListBean bean : allGoods) {
                    if (!sessions.contains(bean.getSessionTime())) {
                        // The time is added to sessions before its tab is created. Adding the
                        // first tab to an empty TabLayout selects it, which calls showSession(0),
                        // and that call reads sessions.get(0).
                        sessions.add(bean.getSessionTime());
                        tablayout.addTab(tablayout.newTab().setText(bean.getSessionTime() + " " + SESSION_STATUS[Integer.parseInt(bean.getSessionStatus())]));
                    }
                }
                // Fills the footer from the stored cart once the goods are loaded.
                showCart();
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
        });
    }

    /** 一个场次的商品 */
    private void showSession(int position) {
        // Example: with goods at times 10:00, 12:00, 10:00, tab 0 ("10:00") gets the first and
        // third beans.
        sessionGoods.clear();
        for (YxGoodsListBean bean : allGoods) {
            if (bean.getSessionTime().equals(sessions.get(position))) {
                sessionGoods.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** 记入优选购物车（商品类型 0，数量为 0 时删除） */
    private void saveCart(YxGoodsListBean bean, int num) {
        // The bean's count is updated before it is saved, so the saved record and the row drawn
        // from this bean agree.
        bean.setCartNum(num);
        MainTabAct.dbTools.saveYouxuanCartGoods(bean, 0);
        // Tells subscribers elsewhere that the youxuan cart total changed.
        EventBus.getDefault().post(new RefreshShopCarPrice());
        showCart();
    }

    /** 优选购物车：件数、合计、节省 */
    private void showCart() {
        // Reads the whole stored youxuan cart of type 0, not only this screen's goods. For
        // example, two rows with counts "2" and "3" give 5.
        int num = 0;
        double amount = 0;
        double original = 0;
        for (YxGoodsSaveBean saved : MainTabAct.dbTools.getYxGoodsList(0)) {
            num += Integer.parseInt(saved.getNum());
            // Amount and original price are summed with CalculateUtils from each row's price times
            // its count. The saving shown is original minus amount.
            amount = CalculateUtils.add(amount, CalculateUtils.mul(saved.getGoodsPirce(), saved.getNum()));
            original = CalculateUtils.add(original, CalculateUtils.mul(saved.getGoodsOriginalPrice(), saved.getNum()));
        }
        // An empty cart hides the totals block and shows the empty block.
        haveLl.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        noneLl.setVisibility(num > 0 ? View.GONE : View.VISIBLE);
        goodsNumTv.setText(String.valueOf(num));
        hjPriceTv.setText("￥" + amount);
        jsPriceTv.setText("已省￥" + CalculateUtils.sub(original, amount));
        // Redraws the rows so that each bean's cart count shows the change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.home_tv:
                startActivity(ShequYouXuanAct.class);
                break;
            case R.id.shopcar_tv:
                startActivity(ShequYouXuanAct.class);
                // The event is sticky, so a subscriber that registers after ShequYouXuanAct starts
                // still receives the tab index 2.
                EventBus.getDefault().postSticky(new ChangeYouXuanTabEvent(2));
                break;
            case R.id.commit_tv:
                // Each order row gets only goods id and count from the stored cart.
                ArrayList<YxGoodsSaveBean> list = new ArrayList<>();
                for (YxGoodsSaveBean saved : MainTabAct.dbTools.getYxGoodsList(0)) {
                    YxGoodsSaveBean orderGoods = new YxGoodsSaveBean();
                    orderGoods.setGoodsId(saved.getGoodsId());
                    orderGoods.setNum(saved.getNum());
                    list.add(orderGoods);
                }
                // With an empty cart the order screen is not opened.
                if (list.isEmpty()) {
                    toast("请先选择要下单的商品");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("yxGoodsBeen", list);
                startActivity(YouXuanCommitOrderAct.class, bundle);
                break;
        }
    }
}
