/*
 * One hot-sale category page. It pages goods for the category ten at a time with pull-to-refresh
 * and load-more. Every plus or minus is written straight into the type-0 local cart, and then the
 * cart totals are posted as an UpdateCartEvent. The fragment also subscribes to that event to
 * redraw its rows. EventBus registration happens in initView and is undone in onDestroy.
 */
package com.norsalia.users.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.users.R;
import com.norsalia.users.activitys.LoginByCodeAct;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.youxuan.YouXuanGoodsDetailAct;
import com.norsalia.users.adapters.YxRightRecyclerAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.MainTypeResultBean;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsListResultBean;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.event.UpdateCartEvent;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.CalculateUtils;
import com.norsalia.users.ui.DefineErrorLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 热卖榜的一个分类（"全部" 没有分类）：按销量的商品，加减直接记入优选购物车，并把合计发给热卖榜
 */
public class HotListFragment extends BaseFragment {

    /**
     * Comes from the arguments; its typeId is the only category filter sent.
     */
    private MainTypeResultBean.ResultBean.ListBean type;
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a page loads.
     */
    private int currentPage = 1;
    /**
     * The adapter is given this same list, so filling it and calling notify updates the rows.
     */
    private final List<YxGoodsListBean> goods = new ArrayList<>();
    private YxRightRecyclerAdapter adapter;
    private SmartRefreshLayout refreshView;
    private DefineErrorLayout errorLayout;

    /**
     * The category goes into the arguments as Serializable and is read back in initParms.
     */
    public static HotListFragment newInstance(MainTypeResultBean.ResultBean.ListBean type) {
        HotListFragment fragment = new HotListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParms(Bundle parms) {
        type = (MainTypeResultBean.ResultBean.ListBean) parms.getSerializable("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_order_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // initView running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshView = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        errorLayout = (DefineErrorLayout) view.findViewById(R.id.error_layout);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        // The error layout wraps the list, for the empty and success states set in queryGoods.
        errorLayout.bindView(rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new YxRightRecyclerAdapter(mContext, 0);
        adapter.setDatas(goods);
        adapter.setOnGoodsClickListener(new YxRightRecyclerAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(YxGoodsListBean bean, int position) {
                // An empty key or "0" means not logged in, so opening the detail is replaced by
                // the login screen with request code 6.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", bean.getGoodsId());
                    startActivity(YouXuanGoodsDetailAct.class, bundle);
                }
            }

            @Override
            public void onAddClick(YxGoodsListBean bean, int position) {
                add(bean);
            }

            @Override
            public void onMinClick(YxGoodsListBean bean, int position) {
                bean.setCartNum(bean.getCartNum() - 1);
                saveCart(bean);
            }

            // The buy button goes through the same checked add as the plus button.
            @Override
            public void onBuyClick(YxGoodsListBean bean, int position) {
                add(bean);
            }
        });
        rv.setAdapter(adapter);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryGoods(true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                queryGoods(false);
            }
        });
    }

    @Override
    protected void initData() {
        queryGoods(true);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reposts the totals whenever the page becomes visible, so the bar shows cart changes made
        // on other screens such as the product detail.
        postCart();
    }

    private void queryGoods(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh starts from page 1 again and turns load-more back on after it was closed
            // at the end of the list.
            currentPage = 1;
            refreshView.setLoadmoreFinished(false);
        }
        HashMap<String, Object> params = new HashMap<>();
        // An Object map so page goes as an Integer; the other values are strings.
        params.put("typeId", type.getTypeId());
        params.put("typeLevel", "1");
        params.put("page", currentPage);
        params.put("pageSize", "10");
        OkHttpUtils.getInstance().doPostWithObject("https://api.example/read_interface/cmd/", "goods", "queryYXGoodsForType", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                YxGoodsListResultBean bean = JSON.parseObject(json, YxGoodsListResultBean.class);
                if (isRefresh) {
                    // Old items are cleared only once new data arrives, so they stay visible while
                    // a refresh is pending.
                    goods.clear();
                }
                goods.addAll(bean.getResult().getList());
                // Advanced only on success, so a failed load-more asks for the same page again.
                currentPage++;
                adapter.notifyDataSetChanged();
                // Closes load-more once the loaded items reach the server count, e.g. a count of
                // 23 is reached after the third page (10+10+3).
                if (goods.size() >= bean.getResult().getCount()) {
                    refreshView.finishLoadmore(0, true, true);
                }
                // The empty state appears only when the whole list is empty, not when one page
                // comes back empty.
                if (goods.isEmpty()) {
                    errorLayout.showEmpty();
                } else {
                    errorLayout.showSuccess();
                }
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
                // end stops both the refresh and the load-more indicators.
                refreshView.finishRefresh();
                refreshView.finishLoadmore();
            }
        });
    }

    private void add(YxGoodsListBean bean) {
        // The count goes up only if canAddOne allows it; otherwise the bean and the cart stay
        // unchanged.
        if (YouxuanJingXuanFragment.canAddOne(mContext, bean)) {
            bean.setCartNum(bean.getCartNum() + 1);
            saveCart(bean);
        }
    }

    /** 记入优选购物车（数量为 0 时删除） */
    private void saveCart(YxGoodsListBean bean) {
        MainTabAct.dbTools.saveYouxuanCartGoods(bean, 0);
        postCart();
    }

    /** 购物车的件数、金额、节省，发给热卖榜底部 */
    private void postCart() {
        // Adds up the type-0 rows: the item count, amount as the sum of price × num, and original
        // as the sum of original price × num. For example, rows (2.5, orig 3, ×2) and (1, orig
        // 1.2, ×1) give 3 items, amount 6, original 7.2 and savings "1.2".
        ArrayList<YxGoodsSaveBean> beans = MainTabAct.dbTools.getYxGoodsList(0);
        int num = 0;
        double amount = 0;
        double original = 0;
        for (YxGoodsSaveBean bean : beans) {
            num += Integer.parseInt(bean.getNum());
            amount = CalculateUtils.add(amount, CalculateUtils.mul(bean.getGoodsPirce(), bean.getNum()));
            original = CalculateUtils.add(original, CalculateUtils.mul(bean.getGoodsOriginalPrice(), bean.getNum()));
        }
        // At most two decimals with trailing zeros dropped, rounding half up, e.g. 1.20 becomes
        // "1.2" and 3.0 becomes "3".
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // The amount is sent as a raw double, while the savings are sent already formatted as
        // text.
        EventBus.getDefault().post(new UpdateCartEvent(beans, num, amount, df.format(CalculateUtils.sub(original, amount))));
    }

    @Subscribe
    public void doEvent(Object event) {
        // Takes every posted event and keeps only UpdateCartEvent, including the one this fragment
        // posts, so its own rows redraw after each change; the null check covers events that
        // arrive before the adapter exists.
        if (event instanceof UpdateCartEvent && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so a destroyed fragment stops receiving cart
        // events.
        EventBus.getDefault().unregister(this);
    }
}
