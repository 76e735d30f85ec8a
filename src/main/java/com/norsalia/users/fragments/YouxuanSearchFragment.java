/*
 * Search results for Youxuan goods, with a cart summary bar underneath. The host calls search with
 * a keyword. searchGoods posts the keyword, page and sort choice, replaces or appends rows in
 * goods, and switches the error layout between results and the empty text. Changing the sort
 * buttons reruns the search from page 1. Cart totals arrive only over EventBus: initData shows an
 * empty cart and posts RefreshShopCarPrice, and a SendPriceToShopCar reply redraws the bar through
 * showCart. Add and minus change the bean's cartNum and post events, using the stock and limit
 * check from YouxuanJingXuanFragment; the bottom buttons post navigation or commit events.
 */
package com.norsalia.users.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.users.R;
import com.norsalia.users.activitys.youxuan.YouXuanGoodsDetailAct;
import com.norsalia.users.adapters.YxRightRecyclerAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.CommitGoods;
import com.norsalia.users.beans.RefreshJingXuanFragment;
import com.norsalia.users.beans.RefreshShopCarPrice;
import com.norsalia.users.beans.SendPriceToShopCar;
import com.norsalia.users.beans.ShowFragmentWithPos;
import com.norsalia.users.beans.YxAddClickBean;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxMinusClickBean;
import com.norsalia.users.beans.YxSearchBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.ui.DefineErrorLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 优选商品搜索结果：按价格或销量排序，分页；底部为优选购物车的合计、回首页、去购物车、去结算
 */
public class YouxuanSearchFragment extends BaseFragment {

    @BindView(R.id.radio_price)
    RadioButton radioPrice;
    @BindView(R.id.radio_sale)
    RadioButton radioSale;
    @BindView(R.id.shop_rv)
    RecyclerView shopRv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.refresh_srv)
    SmartRefreshLayout refreshView;
    @BindView(R.id.home_tv)
    TextView homeTv;
    @BindView(R.id.shopcar_tv)
    TextView shopcarTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.shopcar_ll)
    LinearLayout shopcarLl;
    @BindView(R.id.have_ll)
    LinearLayout haveLl;
    @BindView(R.id.none_ll)
    LinearLayout noneLl;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.hj_price_tv)
    TextView hjPriceTv;
    @BindView(R.id.js_price_tv)
    TextView jsPriceTv;
    @BindView(R.id.price_ll)
    LinearLayout priceLl;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.no_search_tv)
    TextView noSearchTv;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;

    /**
     * Last keyword given to search; while it is null or empty, no searchValue is sent.
     */
    private String keyword;
    private int currentPage = 1;
    /**
     * Shared with adapter through setDatas, so it is changed in place.
     */
    private final List<YxGoodsListBean> goods = new ArrayList<>();
    private YxRightRecyclerAdapter adapter;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_search;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is ignored; searchGoods reads the sort from the buttons themselves and
                // starts again from page 1.
                searchGoods(true);
            }
        });
        // All three clicks are handled in widgetClick.
        homeTv.setOnClickListener(this);
        shopcarTv.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        shopRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new YxRightRecyclerAdapter(mContext, 0);
        adapter.setDatas(goods);
        adapter.setOnGoodsClickListener(new YxRightRecyclerAdapter.OnGoodsClickListener() {
            // Unlike the category page, opening the detail page here has no login check.
            @Override
            public void onItemClick(YxGoodsListBean bean, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", bean.getGoodsId());
                startActivity(YouXuanGoodsDetailAct.class, bundle);
            }

            @Override
            public void onAddClick(YxGoodsListBean bean, int position) {
                add(bean);
            }

            @Override
            public void onMinClick(YxGoodsListBean bean, int position) {
                // The count is lowered before YxMinusClickBean is posted, with no check in this
                // method.
                bean.setCartNum(bean.getCartNum() - 1);
                EventBus.getDefault().post(new YxMinusClickBean(bean));
            }

            @Override
            public void onBuyClick(YxGoodsListBean bean, int position) {
                add(bean);
            }
        });
        shopRv.setAdapter(adapter);
        errorLayout.bindView(contentLl);
        errorLayout.setEmptyTextView("没有找到相关商品");
        recommendTv.setVisibility(View.GONE);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchGoods(true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                searchGoods(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the no-goods state with zero totals until a SendPriceToShopCar event brings the
        // real numbers.
        showCart(0, "0", "0");
        //让优选主界面重新算购物车，合计随 SendPriceToShopCar 回来
        EventBus.getDefault().post(new RefreshShopCarPrice());
    }

    /** 搜索关键字 */
    public void search(String keyword) {
        this.keyword = keyword;
        searchGoods(true);
    }

    private void searchGoods(final boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
            // A refresh turns load-more back on after the end of a previous result set switched it
            // off.
            refreshView.setLoadmoreFinished(false);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("stype", "6");
        params.put("page", String.valueOf(currentPage));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("searchValue", keyword);
        }
        // Price checked sends "1", sales checked sends "2", and if neither is checked "4" is sent.
        params.put("sort", radioPrice.isChecked() ? "1" : radioSale.isChecked() ? "2" : "4");
        OkHttpUtils.getInstance().doPostWithObject("https://api.example/read_interface/cmd/", "home", "allHomeSearch", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                YxSearchBean bean = JSON.parseObject(json, YxSearchBean.class);
                if (isRefresh) {
                    goods.clear();
                }
                // Rows are appended after the clear above, so a refresh replaces the list and a
                // load-more extends it.
                goods.addAll(bean.getResult().getOneList());
                currentPage++;
                adapter.notifyDataSetChanged();
                // The end is found from the total count. Example: count 0 with an empty page gives
                // 0 >= 0, which closes load-more, and the empty text is shown below.
                if (goods.size() >= bean.getResult().getCount()) {
                    refreshView.finishLoadmore(0, true, true);
                }
                // Hidden after every successful reply, including an empty one.
                noSearchTv.setVisibility(View.GONE);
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

    private void add(YxGoodsListBean bean) {
        if (YouxuanJingXuanFragment.canAddOne(mContext, bean)) {
            bean.setCartNum(bean.getCartNum() + 1);
            EventBus.getDefault().post(new YxAddClickBean(bean));
        }
    }

    private void showCart(int num, String price, String lessPrice) {
        // num > 0 picks haveLl over noneLl and enables commitTv. Example: num 3 shows 已选3件; num 0
        // shows noneLl and disables commit.
        haveLl.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        noneLl.setVisibility(num > 0 ? View.GONE : View.VISIBLE);
        commitTv.setEnabled(num > 0);
        goodsNumTv.setText("已选" + num + "件");
        hjPriceTv.setText(price);
        // Example: a saving of "2.5" is shown as 已节省:￥2.5.
        jsPriceTv.setText("已节省:￥" + lessPrice);
    }

    @Subscribe
    public void doEvent(Object event) {
        if (event instanceof SendPriceToShopCar) {
            SendPriceToShopCar totals = (SendPriceToShopCar) event;
            showCart(totals.getNum(), totals.getPrice(), totals.getLessPrice());
        } else if (event instanceof RefreshJingXuanFragment && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.home_tv:
                // Home posts position 0 and cart posts position 2, each before the hosting
                // activity finishes.
                EventBus.getDefault().post(new ShowFragmentWithPos(0));
                _mActivity.finish();
                break;
            case R.id.shopcar_tv:
                EventBus.getDefault().post(new ShowFragmentWithPos(2));
                _mActivity.finish();
                break;
            case R.id.commit_tv:
                // Commit only posts CommitGoods and keeps this screen open; showCart disables the
                // button while the cart is empty.
                EventBus.getDefault().post(new CommitGoods());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
