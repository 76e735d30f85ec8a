/*
 * One category page of the Youxuan home: a flash-sale block above a paged goods list for typeId.
 * initView attaches both lists to their adapters and sends item, add, buy and minus clicks to
 * toDetail, add and minus. initData then shows the flash-sale goods and loads page 1. Cart counts
 * are kept on the goods beans: add and minus change cartNum and post an EventBus event, and a
 * later RefreshJingXuanFragment event redraws both lists. The fragment registers with the default
 * EventBus in initView and unregisters in onDestroy. The static canAddOne check is also used by
 * the search page.
 */
package com.norsalia.users.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.users.R;
import com.norsalia.users.activitys.LoginByCodeAct;
import com.norsalia.users.activitys.SecKillAct;
import com.norsalia.users.activitys.youxuan.YouXuanGoodsDetailAct;
import com.norsalia.users.adapters.SecKillAdapter;
import com.norsalia.users.adapters.YxRightRecyclerAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.RefreshJingXuanFragment;
import com.norsalia.users.beans.YxAddClickBean;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsListResultBean;
import com.norsalia.users.beans.YxHomeResult;
import com.norsalia.users.beans.YxMinusClickBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.ToastUtils;
import com.norsalia.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 优选首页的一个分类页（"" 为热卖）：秒杀场次和该分类的商品，可加减购物车
 */
public class YouxuanJingXuanFragment extends BaseFragment {

    @BindView(R.id.home_banner)
    Banner banner;
    @BindView(R.id.jrbp_rv)
    RecyclerView configRv;
    @BindView(R.id.recommend_rv)
    RecyclerView recommendRv;
    @BindView(R.id.jrbq_ll)
    LinearLayout jrbqLl;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.banner_ll)
    FrameLayout bannerLl;
    @BindView(R.id.seckill_layout)
    LinearLayout seckillLayout;
    @BindView(R.id.seckill_tv)
    TextView seckillTv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * Sent as typeId in each query; read from the arguments written by newInstance.
     */
    private String typeId;
    /**
     * Next goods page to request, counted from 1; a refresh resets it.
     */
    private int currentPage = 1;
    /**
     * Not final, because setSecKill swaps in the list from the home result and showSecKill then
     * hands it to the adapter.
     */
    private List<YxGoodsListBean> secKillGoods = new ArrayList<>();
    /**
     * Final and shared with goodsAdapter through setDatas, so pages are added to and cleared from
     * this same list.
     */
    private final List<YxGoodsListBean> goods = new ArrayList<>();
    private SecKillAdapter secKillAdapter;
    private YxRightRecyclerAdapter goodsAdapter;

    public static YouxuanJingXuanFragment newInstance(String typeId) {
        YouxuanJingXuanFragment fragment = new YouxuanJingXuanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 加一件前的检查（同分类页）：库存、每日限购，不通过时提示 */
    public static boolean canAddOne(Context context, YxGoodsListBean bean) {
        // Example: cartNum 4 with qty "4" gives 5 > 4, so the add is refused. qty is parsed on
        // every call, and a non-numeric value throws NumberFormatException.
        if (bean.getCartNum() + 1 > Integer.parseInt(bean.getQty())) {
            ToastUtils.getInstance(context).showMessage("库存不足");
            return false;
        }
        // A limit of "-1" skips this check. With a limit of "2" and cartNum 2, 3 > 2 refuses the
        // add and names the limit in the message.
        if (!"-1".equals(bean.getLimitedNumber()) && bean.getCartNum() + 1 > Integer.parseInt(bean.getLimitedNumber())) {
            ToastUtils.getInstance(context).showMessage("抱歉，该商品每日最多可购" + bean.getLimitedNumber() + "份，您今日购买数量已达上限");
            return false;
        }
        return true;
    }

    @Override
    public void initParms(Bundle parms) {
        typeId = parms.getString("typeId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_jingxuan;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // greenrobot EventBus throws if the same subscriber registers twice, so a view recreated
        // for this instance must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bannerLl.setVisibility(View.GONE);
        seckillTv.setText("限时秒杀");
        seckillTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SecKillAct.class);
            }
        });
        // Nested scrolling is off for both lists, so scrolling is left to the enclosing layout.
        configRv.setNestedScrollingEnabled(false);
        configRv.setLayoutManager(new LinearLayoutManager(mContext));
        secKillAdapter = new SecKillAdapter(mContext, secKillGoods);
        secKillAdapter.setOnGoodsClickListener(new SecKillAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(YxGoodsListBean bean, int position) {
                toDetail(bean);
            }

            // In the flash-sale list, buy and add both add one unit through the same check.
            @Override
            public void onBuyClick(YxGoodsListBean bean, int position) {
                add(bean);
            }

            @Override
            public void onAddClick(YxGoodsListBean bean, int position) {
                add(bean);
            }

            @Override
            public void onMinClick(YxGoodsListBean bean, int position) {
                minus(bean);
            }
        });
        configRv.setAdapter(secKillAdapter);
        recommendRv.setNestedScrollingEnabled(false);
        recommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new YxRightRecyclerAdapter(mContext, 0);
        goodsAdapter.setDatas(goods);
        goodsAdapter.setOnGoodsClickListener(new YxRightRecyclerAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(YxGoodsListBean bean, int position) {
                toDetail(bean);
            }

            @Override
            public void onAddClick(YxGoodsListBean bean, int position) {
                add(bean);
            }

            @Override
            public void onMinClick(YxGoodsListBean bean, int position) {
                minus(bean);
            }

            @Override
            public void onBuyClick(YxGoodsListBean bean, int position) {
                add(bean);
            }
        });
        recommendRv.setAdapter(goodsAdapter);
        errorLayout.bindView(jrbqLl);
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
        // showSecKill uses secKillAdapter, so it can only run after initView. The block stays
        // hidden if setSecKill has not supplied goods yet.
        showSecKill();
        queryGoods(true);
    }

    /** 首页数据里的秒杀场次（只在热卖页） */
    public void setSecKill(YxHomeResult yxHomeResult) {
        // If the view does not exist yet, only the list is stored and initData shows it later;
        // after that, the adapter is updated at once.
        secKillGoods = yxHomeResult.getResult().getActivityInfo().getGoodsList();
        if (secKillAdapter != null) {
            showSecKill();
        }
    }

    private void showSecKill() {
        seckillLayout.setVisibility(secKillGoods.isEmpty() ? View.GONE : View.VISIBLE);
        secKillAdapter.setDatas(secKillGoods);
    }

    /** 重新加载商品 */
    public void refreshList() {
        // goodsAdapter is null before initView, and the refresh layout is not bound yet either, so
        // the request is skipped; initData loads page 1 then.
        if (goodsAdapter != null) {
            queryGoods(true);
        }
    }

    private void queryGoods(final boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
            refreshView.setLoadmoreFinished(false);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("typeLevel", "1");
        // page is put as an Integer while the other values are strings; doPostWithObject accepts
        // Object values.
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
                    goods.clear();
                }
                goods.addAll(bean.getResult().getList());
                // Advanced only on success; after a failure, load-more asks for the same page
                // again.
                currentPage++;
                goodsAdapter.notifyDataSetChanged();
                // The end is found from the total count. Example: with count 23 and pages of 10,
                // goods holds 23 after the third page, so load-more is closed.
                if (goods.size() >= bean.getResult().getCount()) {
                    refreshView.finishLoadmore(0, true, true);
                }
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
                refreshView.finishRefresh();
                refreshView.finishLoadmore();
            }
        });
    }

    private void toDetail(YxGoodsListBean bean) {
        // An empty USERKEY or "0" counts as logged out, so the login screen is opened for a result
        // instead of the detail page.
        if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
            startActivityForResult(LoginByCodeAct.class, 6);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", bean.getGoodsId());
            startActivity(YouXuanGoodsDetailAct.class, bundle);
        }
    }

    private void add(YxGoodsListBean bean) {
        if (canAddOne(mContext, bean)) {
            // The shared bean's count is raised before YxAddClickBean is posted, so subscribers
            // receive the new value.
            bean.setCartNum(bean.getCartNum() + 1);
            EventBus.getDefault().post(new YxAddClickBean(bean));
        }
    }

    private void minus(YxGoodsListBean bean) {
        // Mirrors add: the count is lowered on the bean before YxMinusClickBean is posted, with no
        // stock or limit check.
        bean.setCartNum(bean.getCartNum() - 1);
        EventBus.getDefault().post(new YxMinusClickBean(bean));
    }

    /** 购物车变了：按数据库重新显示数量 */
    @Subscribe
    public void doEvent(Object event) {
        // Other event types on the default bus are ignored here. The adapter check skips events
        // that arrive before initView has built the lists.
        if (event instanceof RefreshJingXuanFragment && goodsAdapter != null) {
            secKillAdapter.notifyDataSetChanged();
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
