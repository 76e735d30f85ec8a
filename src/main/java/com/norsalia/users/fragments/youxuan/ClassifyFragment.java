/*
 * Shows a two-pane category browser: a left list of categories and a right, paged list of goods
 * for the selected category, with pull-to-refresh and pull-up load-more. A separate search pane
 * replaces the browser while a keyword search is shown, and the back icon switches back to it.
 * Control starts in initData, which requests the category list; its success selects the first
 * category and loads its first page, and later taps on the left list reload the right list for
 * another category. Both goods lists apply the same cart rules: a stock check and a daily-limit
 * check before cartNum is raised, then an EventBus add or minus event and a redraw of that one
 * row. Network callbacks check a bound view for null before touching the UI, because ButterKnife
 * unbinds the views in onDestroyView.
 */
package com.norsalia.users.fragments.youxuan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.users.R;
import com.norsalia.users.activitys.HomeSearchAct1;
import com.norsalia.users.activitys.LoginByCodeAct;
import com.norsalia.users.activitys.youxuan.YouXuanGoodsDetailAct;
import com.norsalia.users.adapters.YxLeftRecyclerAdapter;
import com.norsalia.users.adapters.YxRightRecyclerAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.MainTypeResultBean;
import com.norsalia.users.beans.YxAddClickBean;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsListResultBean;
import com.norsalia.users.beans.YxMinusClickBean;
import com.norsalia.users.beans.YxSearchBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.ui.ClearEditText;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.EnterActionListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the left adapter's click callback so that a category tap arrives at onTypeClick,
 * which setTitleTypes registers on the adapter.
 */
public class ClassifyFragment extends BaseFragment implements YxLeftRecyclerAdapter.OnTypeClickListener {

    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Index into typeList of the selected category; only onTypeClick changes it.
     */
    private int typePos = 0;
    /**
     * Next page to request for the right list; set back to 1 on refresh and raised only when a
     * page returns goods, so after two non-empty pages it is 3.
     */
    private int currentPage = 1;
    /**
     * Category sent with every goods request; it stays null until the category list has loaded and
     * has at least one entry.
     */
    private String typeId;
    @BindView(R.id.left_rv)
    RecyclerView leftRv;
    @BindView(R.id.right_rv)
    RecyclerView rightRv;
    @BindView(R.id.search_back_iv)
    ImageView searchBackIv;
    @BindView(R.id.search_et)
    ClearEditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.shop_layout)
    LinearLayout shopLayout;
    @BindView(R.id.hot_search_ll)
    LinearLayout hotSearchLl;
    @BindView(R.id.hot_search_flag_fl)
    FlowLayout hotSearchFlagFl;
    @BindView(R.id.search_goods_rv)
    RecyclerView searchGoodsRv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Replaced wholesale by each category response and handed to the left adapter through
     * setTypes, so indexes from onTypeClick refer to this list.
     */
    private List<MainTypeResultBean.ResultBean.ListBean> typeList = new ArrayList<>();
    /**
     * Accumulates every page loaded for the current category; cleared only when a refresh starts.
     */
    private List<YxGoodsListBean> rightBeans = new ArrayList<>();
    private YxRightRecyclerAdapter rightAdapter;

    private YxRightRecyclerAdapter searchAdapter;
    private int searchCurrentPage = 1;
    private List<YxGoodsListBean> searchBeans = new ArrayList<>();

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        searchBackIv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        searchEt.setOnClickListener(this);
        rightRv.setLayoutManager(new LinearLayoutManager(mContext));
        rightRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.color_ededed))
                .size(1)
                .build());
        searchGoodsRv.setLayoutManager(new LinearLayoutManager(mContext));
        searchGoodsRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.color_ededed))
                .size(1)
                .build());
        leftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The error layout is tied to the search results list, so its empty and success states
        // appear only for search, not for category browsing.
        errorLayout.bindView(searchGoodsRv);
    }

    @Override
    protected void initData() {
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadmore(false);
        // Refresh restarts the current category at page 1; load-more appends the page held in
        // currentPage.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                queryYXGoodsForType(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryYXGoodsForType(true);
            }
        });
        rightAdapter = new YxRightRecyclerAdapter(mContext, 0);
        rightAdapter.setOnGoodsClickListener(new YxRightRecyclerAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(YxGoodsListBean goodsListBean, int pos) {
                // Opens LoginByCodeAct with request code 6 when USERKEY is empty or "0"; otherwise
                // opens the detail screen with the item's goodsId.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodsListBean.getGoodsId());
                    startActivity(YouXuanGoodsDetailAct.class, bundle);
                }
            }

            @Override
            public void onBuyClick(YxGoodsListBean goodsListBean, int pos) {
                // Refuses the add when one more unit would exceed stock: with cartNum 3 and qty
                // "3", 4 > 3, so the toast shows and cartNum is unchanged.
                if (goodsListBean.getCartNum() + 1 > Integer.parseInt(goodsListBean.getQty())) {
                    toast("库存不足");
                    return;
                }

                // A limit of "-1" skips this check; otherwise the same one-more test applies, so a
                // limit of "2" with cartNum 2 blocks the add.
                if (!"-1".equals(goodsListBean.getLimitedNumber())
                        && goodsListBean.getCartNum() + 1 > Integer.parseInt(goodsListBean.getLimitedNumber())) {
                    toast("抱歉，该商品每日最多可购" + goodsListBean.getLimitedNumber() + "份，您今日购买数量已达上限");
                    return;
                }
                // The bean is changed in place before the event is posted, so subscribers receive
                // the updated count and the redrawn row shows it.
                goodsListBean.setCartNum(goodsListBean.getCartNum() + 1);
                EventBus.getDefault().post(new YxAddClickBean(goodsListBean));
                rightAdapter.notifyItemChanged(pos);
            }

            @Override
            public void onAddClick(YxGoodsListBean goodsListBean, int pos) {
                if (goodsListBean.getCartNum() + 1 > Integer.parseInt(goodsListBean.getQty())) {
                    toast("库存不足");
                    return;
                }

                if (!"-1".equals(goodsListBean.getLimitedNumber())
                        && goodsListBean.getCartNum() + 1 > Integer.parseInt(goodsListBean.getLimitedNumber())) {
                    toast("抱歉，该商品每日最多可购" + goodsListBean.getLimitedNumber() + "份，您今日购买数量已达上限");
                    return;
                }
                goodsListBean.setCartNum(goodsListBean.getCartNum() + 1);
                EventBus.getDefault().post(new YxAddClickBean(goodsListBean));
                rightAdapter.notifyItemChanged(pos);
            }

            @Override
            public void onMinClick(YxGoodsListBean goodsListBean, int pos) {
                // Lowers the count in place and posts a minus event so subscribers can update the
                // cart; this row is redrawn afterwards.
                goodsListBean.setCartNum(goodsListBean.getCartNum() - 1);
                EventBus.getDefault().post(new YxMinusClickBean(goodsListBean));
                rightAdapter.notifyItemChanged(pos);
            }
        });
        rightRv.setAdapter(rightAdapter);

        searchAdapter = new YxRightRecyclerAdapter(mContext, 0);
        // Same handlers as the category list, except that each redraw targets the search adapter,
        // whose rows are the beans in searchBeans.
        searchAdapter.setOnGoodsClickListener(new YxRightRecyclerAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(YxGoodsListBean goodsListBean, int pos) {
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivityForResult(LoginByCodeAct.class, 6);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", goodsListBean.getGoodsId());
                    startActivity(YouXuanGoodsDetailAct.class, bundle);
                }
            }

            @Override
            public void onBuyClick(YxGoodsListBean goodsListBean, int pos) {
                if (goodsListBean.getCartNum() + 1 > Integer.parseInt(goodsListBean.getQty())) {
                    toast("库存不足");
                    return;
                }

                if (!"-1".equals(goodsListBean.getLimitedNumber())
                        && goodsListBean.getCartNum() + 1 > Integer.parseInt(goodsListBean.getLimitedNumber())) {
                    toast("抱歉，该商品每日最多可购" + goodsListBean.getLimitedNumber() + "份，您今日购买数量已达上限");
                    return;
                }
                goodsListBean.setCartNum(goodsListBean.getCartNum() + 1);
                EventBus.getDefault().post(new YxAddClickBean(goodsListBean));
                searchAdapter.notifyItemChanged(pos);
            }

            @Override
            public void onAddClick(YxGoodsListBean goodsListBean, int pos) {
                if (goodsListBean.getCartNum() + 1 > Integer.parseInt(goodsListBean.getQty())) {
                    toast("库存不足");
                    return;
                }

                if (!"-1".equals(goodsListBean.getLimitedNumber())
                        && goodsListBean.getCartNum() + 1 > Integer.parseInt(goodsListBean.getLimitedNumber())) {
                    toast("抱歉，该商品每日最多可购" + goodsListBean.getLimitedNumber() + "份，您今日购买数量已达上限");
                    return;
                }
                goodsListBean.setCartNum(goodsListBean.getCartNum() + 1);
                EventBus.getDefault().post(new YxAddClickBean(goodsListBean));
                searchAdapter.notifyItemChanged(pos);
            }

            @Override
            public void onMinClick(YxGoodsListBean goodsListBean, int pos) {
                goodsListBean.setCartNum(goodsListBean.getCartNum() - 1);
                EventBus.getDefault().post(new YxMinusClickBean(goodsListBean));
                searchAdapter.notifyItemChanged(pos);
            }
        });
        searchGoodsRv.setAdapter(searchAdapter);
        searchEt.setHint("搜索商品");
        // The keyboard shows a search action, and pressing it runs the same search as the search
        // text button.
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener(new EnterActionListener(new EnterActionListener.Callback() {
            @Override
            public void onEnter() {
                searchGoods();
            }
        }));
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() != 0 && String.valueOf(s).equals(s)) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts the load chain: categories first, then the first page of goods for the first
        // category.
        queryYXTypeList();
    }

    /**
     * Hides the browser, shows the search pane, and requests one page of results; each call always
     * asks for page 1 with fixed stype and sort values.
     */
    private void searchGoods() {
        showLoading(mActivity);
        shopLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("stype", "6");
        map.put("page", "1");
        String keyword = searchEt.getText().toString().trim();
        // A blank or all-space keyword leaves searchValue out of the request.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("searchValue", keyword);
        }
        map.put("sort", "4");
        OkHttpUtils.getInstance().doPostWithObject("https://api.example/read_interface/cmd/", "home", "allHomeSearch", map, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                // A null error layout means the views were unbound before the response arrived, so
                // the result is dropped.
                if (errorLayout == null) {
                    return;
                }
                YxSearchBean bean = JSON.parseObject(result, YxSearchBean.class);
                // Result code "0" means success; any other code shows the server's description.
                if (bean.getResultcode().equals("0")) {
                    // A null list leaves the previous results and state on screen; an empty list
                    // clears searchBeans and shows the empty state instead.
                    if (bean.getResult().getOneList() != null) {
                        searchBeans.clear();
                        if (bean.getResult().getOneList().size() > 0) {
                            searchCurrentPage++;
                            searchBeans.addAll(bean.getResult().getOneList());
                            searchAdapter.setDatas(searchBeans);
                            searchAdapter.notifyDataSetChanged();
                        }
                        boolean isEmpty = bean.getResult().getOneList().size() > 0 ? false : true;
                        if (isEmpty) {
                            errorLayout.showEmpty();
                        } else {
                            errorLayout.showSuccess();
                        }
                    }
                } else {
                    toast(bean.getResultdesc());
                }
            }

            @Override
            public void fail(String statusCode, String error_msg) {
                toast(error_msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                // Hides the loading indicator that searchGoods showed before sending the request.
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Requests the category list with type "2"; a successful response replaces typeList, rebuilds
     * the left list and loads goods for the first category.
     */
    private void queryYXTypeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "goods", "queryYXTypeList", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                // Checks the left list for null so that no view is touched after the fragment's
                // views have been unbound.
                if (leftRv == null) {
                    return;
                }
                MainTypeResultBean bean = JSON.parseObject(result, MainTypeResultBean.class);
                if ("0".equals(bean.getResultcode())) {
                    // A null list becomes empty, so the size check and the left adapter never see
                    // null.
                    if (bean.getResult().getList() == null) {
                        bean.getResult().setList(new ArrayList<>());
                    }
                    typeList = bean.getResult().getList();
                    setTitleTypes();
                    // With no categories, typeId stays unset and no goods request is made, so the
                    // right list stays empty.
                    if (typeList.size() > 0) {
                        typeId = typeList.get(0).getTypeId();
                        queryYXGoodsForType(true);
                    }
                }
            }

            @Override
            public void fail(String statusCode, String error_msg) {
                toast(error_msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }
        });
    }

    private void setTitleTypes() {
        // Creates and registers the adapter on the first call and reuses it afterwards, so the
        // click listener is attached only once.
        YxLeftRecyclerAdapter adapter = (YxLeftRecyclerAdapter) leftRv.getAdapter();
        if (adapter == null) {
            adapter = new YxLeftRecyclerAdapter(mContext);
            adapter.setTypes(typeList);
            adapter.setOnTypeClickListener(this);
            leftRv.setAdapter(adapter);
        } else {
            adapter.setTypes(typeList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads one page of goods for typeId into the right list; when isRefresh is true, the list is
     * first cleared and the paging state reset.
     */
    private void queryYXGoodsForType(boolean isRefresh) {
        if (isRefresh) {
            // Clearing and notifying before the request removes the old category's rows at once;
            // resetting the finished flag re-enables load-more after an earlier list end.
            rightBeans.clear();
            rightAdapter.notifyDataSetChanged();
            currentPage = 1;
            refreshLayout.setLoadmoreFinished(false);
        }
        HashMap<String, Object> itemMap = new HashMap<String, Object>();
        itemMap.put("typeId", typeId);
        itemMap.put("typeLevel", "2");
        // Uses currentPage as it stands; the success handler raises it only after a non-empty
        // page.
        itemMap.put("page", currentPage);
        itemMap.put("pageSize", "10");
        OkHttpUtils.getInstance().doPostWithObject("https://api.example/read_interface/cmd/", "goods", "queryYXGoodsForType", itemMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                if (refreshLayout == null) {
                    return;
                }
                YxGoodsListResultBean resultBean = JSON.parseObject(result, YxGoodsListResultBean.class);
                if (resultBean.getResultcode().equals("0")) {
                    // A null or empty page appends nothing and leaves currentPage unchanged, so
                    // the next load-more asks for the same page again.
                    if (resultBean.getResult().getList() != null && resultBean.getResult().getList().size() > 0) {
                        currentPage++;
                        rightBeans.addAll(resultBean.getResult().getList());
                        rightAdapter.setDatas(rightBeans);
                        rightAdapter.notifyDataSetChanged();
                    }
                    // Once the loaded count equals the server's total, load-more is marked
                    // finished: with count 23 and pages of 10, 10 and 3, the third page reaches 23
                    // and stops further requests.
                    if (rightAdapter.getDatas().size() == resultBean.getResult().getCount())
                        refreshLayout.finishLoadmore(0, true, true);
                } else {
                    toast(resultBean.getResultdesc());
                }
            }

            @Override
            public void fail(String statusCode, String error_msg) {
                toast(error_msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                // Stops both refresh and load-more indicators whatever the outcome; the null check
                // covers responses that arrive after the views are unbound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void logout() {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.search_back_iv:
                // Back closes the search pane first and only finishes the activity when the
                // browser is already showing.
                if (searchLayout.getVisibility() == View.VISIBLE) {
                    shopLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.search_et:
                // Tapping the search field opens HomeSearchAct1 with a type of 8 instead of typing
                // here.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 8);
                startActivity(HomeSearchAct1.class, bundle);
                break;
            case R.id.search_tv:
                searchGoods();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_classify;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Holds the ButterKnife binding so onDestroyView can release it.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the view returned by the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why the network callbacks test a
        // view for null before updating it.
        unbinder.unbind();
    }

    @Override
    public void onTypeClick(int pos) {
        typePos = pos;
        typeId = typeList.get(this.typePos).getTypeId();
        queryYXGoodsForType(true);
    }
}
