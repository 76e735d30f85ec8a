/*
 * Shows one takeaway shop, identified by the shopId extra. It offers category pages of goods, a
 * cart for that shop only, in-shop search, recommended goods and a goods detail panel. Loading is
 * chained: doBusiness fetches the shop info, then showShop fills the header, and only then does
 * queryGoods load the categories. That order keeps shop non-null for the adapters and for
 * showCart. Every goods object is shared across all categories through allGoods, and its count is
 * the total in the cart. The cart map holds separate lines per goods or per spec. Every change
 * goes through add or onMinusClick and ends in showCart, which recomputes totals, full-reduce
 * hints and all list adapters.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.adapters.GoodsAdapter;
import com.norsalia.users.adapters.MarketRightRecyclerAdapter;
import com.norsalia.users.adapters.PintuanAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.GoodsBean;
import com.norsalia.users.beans.QueryGoodsDetailResult;
import com.norsalia.users.beans.QueryGoodsListResult;
import com.norsalia.users.beans.TabEntity;
import com.norsalia.users.beans.WaimaiShopInfoResult;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.interfaces.OnGoodsClickListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.ShareUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.ClearEditText;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.ExpandDiscountLayout;
import com.norsalia.users.ui.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 外卖超市店铺（shopId）：店铺信息和满减，按分类分页的商品（规格、预售、库存、折扣份数），店铺的拼团商品，
 * 店内搜索和店长推荐，商品详情；本店购物车的件数、合计和满减提示，去结算（到店自取）
 */
public class MarketAct extends BaseActivity implements OnGoodsClickListener {
    @BindView(R.id.expand_layout)
    ExpandDiscountLayout expandLayout;
    @BindView(R.id.head_bg_iv)
    ImageView headBgIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.shop_avatar_iv)
    RoundedImageView shopAvatarIv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_announce_tv)
    TextView shopAnnounceTv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.shop_title_tv)
    TextView shopTitleTv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tab_layout1)
    CommonTabLayout tabLayout1;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.content_pager)
    ViewPager contentPager;
    @BindView(R.id.shopcar_list_clear_tv)
    TextView shopcarListClearTv;
    @BindView(R.id.shopcar_list_rv)
    RecyclerView shopcarListRv;
    @BindView(R.id.shopCartListLayout)
    LinearLayout shopcarListLayout;
    @BindView(R.id.shopcarListMaxLinearLayout)
    LinearLayout shopcarListMaxLinearLayout;
    @BindView(R.id.shopcar_list_background_layout)
    FrameLayout shopcarListBackgroundLayout;
    @BindView(R.id.shopcar_jiesuan_money_tv)
    TextView shopcarJiesuanMoneyTv;
    @BindView(R.id.shopcar_jiesuan_dispatch_fee_tv)
    TextView shopcarJiesuanDispatchFeeTv;
    @BindView(R.id.shopcar_jiesuan_tv)
    TextView shopcarJiesuanTv;
    @BindView(R.id.shopcar_jiesuan_main_layout)
    LinearLayout shopcarJiesuanMainLayout;
    @BindView(R.id.shopcar_icon_iv)
    ImageView shopcarIconIv;
    @BindView(R.id.shopcar_icon_number_tv)
    TextView shopcarIconNumberTv;
    @BindView(R.id.shopcar_icon_layout)
    FrameLayout shopcarIconLayout;
    @BindView(R.id.shopcar_jiesuan_closed_tv)
    TextView shopcarJiesuanClosedTv;
    @BindView(R.id.shopcar_jiesuan_layout)
    FrameLayout shopcarJiesuanLayout;
    @BindView(R.id.shopcar_jiesuan_left_main_layout)
    LinearLayout shopcarJiesuanLeftMainLayout;
    @BindView(R.id.groupSaleNumberTv)
    TextView groupSaleNumberTv;
    @BindView(R.id.supportGroupLayout)
    FrameLayout supportGroupLayout;
    @BindView(R.id.discountTipTvOne)
    TextView discountTipTvOne;
    @BindView(R.id.discountTipTvTwo)
    TextView discountTipTvTwo;
    @BindView(R.id.shopcar_jiesuan_money_layout)
    LinearLayout shopcarJiesuanMoneyLayout;
    @BindView(R.id.shopcar_jiesuan_money_no_discount_tv)
    TextView shopcarJiesuanMoneyNoDiscountTv;
    @BindView(R.id.quan_ll)
    LinearLayout quanLl;
    @BindView(R.id.youhui_ll)
    FlexboxLayout youhuiLl;
    @BindView(R.id.youhui_layout)
    LinearLayout youhuiLayout;
    @BindView(R.id.pk_ll)
    LinearLayout tuanLl;
    @BindView(R.id.layout_1)
    LinearLayout pintuanLl;
    @BindView(R.id.layout_2)
    LinearLayout tuangouLl;
    @BindView(R.id.tv_2)
    TextView pintuanTv;
    @BindView(R.id.tv_1)
    TextView tuangouTv;
    @BindView(R.id.img_2)
    ImageView pintuanIv;
    @BindView(R.id.img_1)
    ImageView tuangouIv;
    @BindView(R.id.shop_2_ll)
    LinearLayout shopPTLl;
    @BindView(R.id.shop_1_ll)
    LinearLayout shopTGLl;
    @BindView(R.id.shop_3_ll)
    LinearLayout oneLl;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.up_arrow_iv)
    ImageView upArrowIv;
    @BindView(R.id.discounts_rl)
    RelativeLayout discountsRl;
    @BindView(R.id.show_discounts_ll)
    ScrollView showDiscountsLl;
    @BindView(R.id.quan_rv)
    RecyclerView quanRv;
    @BindView(R.id.show_youhui_ll)
    LinearLayout showYouhuiLl;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.one_tv)
    TextView one_tv;
    @BindView(R.id.one_iv)
    ImageView one_iv;
    @BindView(R.id.shop_layout)
    CoordinatorLayout shopLayout;
    @BindView(R.id.search_layout)
    FrameLayout searchLayout;
    @BindView(R.id.search_et)
    ClearEditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.search_back_iv)
    ImageView searchBackIv;
    @BindView(R.id.hot_search_flag_fl)
    FlowLayout hotSearchFlagFl;
    @BindView(R.id.hot_search_ll)
    LinearLayout hotSearchLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout mErrorLayout;
    @BindView(R.id.tuijian_rv)
    RecyclerView tuijianRv;
    @BindView(R.id.tuijian_tv)
    TextView tuijianTv;
    @BindView(R.id.tablayout)
    LinearLayout tabLl;
    @BindView(R.id.tuijian_layout)
    LinearLayout tuijianLl;
    @BindView(R.id.isSelfTake_tv)
    TextView isSelfTake_tv;
    @BindView(R.id.nested_sv)
    NestedScrollView nested_sv;
    @BindView(R.id.detail_layout)
    LinearLayout detail_layout;
    @BindView(R.id.detail_img)
    ImageView detail_img;
    @BindView(R.id.detail_name_tv)
    TextView detail_name_tv;
    @BindView(R.id.detail_sale_tv)
    TextView detail_sale_tv;
    @BindView(R.id.detail_price_tv)
    TextView detail_price_tv;
    @BindView(R.id.detail_old_price_tv)
    TextView detail_old_price_tv;
    @BindView(R.id.detail_discount_info_tv)
    TextView detail_discount_info_tv;
    @BindView(R.id.goods_number_layout)
    LinearLayout goodsNumberLayout;
    @BindView(R.id.choose_spec_layout)
    FrameLayout chooseSpecLayout;
    @BindView(R.id.choose_spec_number_tv)
    TextView chooseSpecNumberTv;
    @BindView(R.id.minus_iv)
    ImageView minusIv;
    @BindView(R.id.goods_number_tv)
    TextView goodsNumberTv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.choose_spec_tv)
    TextView chooseSpecTv;
    @BindView(R.id.search_top_et)
    TextView search_top_et;
    @BindView(R.id.detail_imgs_ll)
    LinearLayout detail_imgs_ll;
    @BindView(R.id.detail_selftake_tv)
    TextView detail_selftake_tv;
    @BindView(R.id.detail_send_tv)
    TextView detail_send_tv;
    @BindView(R.id.detail_apprise_list_rv)
    RecyclerView appriseListRv;
    @BindView(R.id.apprise_error_layout)
    DefineErrorLayout appriseErrorLayout;
    @BindView(R.id.detail_down_tv)
    TextView detail_down_tv;
    @BindView(R.id.detail_more_tv)
    TextView detail_more_tv;
    @BindView(R.id.imgs_layout)
    LinearLayout imgs_layout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.reserve_tv)
    TextView reserve_tv;
    @BindView(R.id.good_explain_tv)
    TextView good_explain_tv;
    @BindView(R.id.good_label_tv)
    TextView good_label_tv;
    @BindView(R.id.detail_refresh_ll)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the launch Bundle in initParms and sent with both the shop and the goods requests.
     */
    private String shopId;
    /**
     * Null until the shop-info request succeeds. showCart, showDetail and the adapters read it, so
     * they run only after that point.
     */
    private WaimaiShopInfoResult.WaimaiShopInfoBean shop;
    /**
     * Replaced wholesale by the goods response. Each TypeBean is one category page, in tab order.
     */
    private List<QueryGoodsListResult.TypeBean> types = new ArrayList<>();
    /** 店里的商品（各分类里同一商品为同一个对象），count 为购物车里的份数 */
    private final Map<String, GoodsBean> allGoods = new LinkedHashMap<>();
    /**
     * One adapter per category, in the same order as the tabs. TypesPager serves these, and
     * showCart refreshes every one.
     */
    private final List<MarketRightRecyclerAdapter> adapters = new ArrayList<>();
    /** 本店购物车：每种商品（多规格时每个规格）一行，count 为份数 */
    private final Map<String, GoodsBean> cart = new LinkedHashMap<>();
    /**
     * The list backing cartAdapter. It is final because the adapter keeps this exact instance, so
     * showCart refills it in place rather than replacing it.
     */
    private final List<GoodsBean> cartLines = new ArrayList<>();
    /**
     * Always holds exactly one TypeBean with the search hits, so the search results can reuse the
     * category adapter at index 0.
     */
    private final List<QueryGoodsListResult.TypeBean> searchTypes = new ArrayList<>();
    private final List<GoodsBean> recommends = new ArrayList<>();
    /**
     * Lines in the expandable cart list.
     */
    private CommonAdapter<GoodsBean> cartAdapter;
    private MarketRightRecyclerAdapter searchAdapter;
    private GoodsAdapter recommendAdapter;
    /**
     * The goods shown in the detail panel. It is null until showDetail runs the first time; the
     * detail add, minus and spec buttons act on it.
     */
    private GoodsBean detailGoods;
    /**
     * Only created when the shop has group-buy goods. onDestroy uses it to stop that adapter's
     * timers.
     */
    private PintuanAdapter pintuanAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_market;
    }

    @Override
    public void initParms(Bundle parms) {
        shopId = parms.getString("shopId");
    }

    @Override
    public void initView(View view) {
        // Each of these views uses this activity as its click listener. Each id is handled by a
        // case in widgetClick.
        for (View v : new View[]{backIv, searchIv, shareIv, discountsRl, shopcarIconLayout, shopcarListBackgroundLayout, shopcarListClearTv,
                shopcarJiesuanTv, searchBackIv, searchTv, search_top_et, addIv, minusIv, chooseSpecTv}) {
            v.setOnClickListener(this);
        }
        // The tab bar and the pager update each other: picking a tab moves the pager, and swiping
        // the pager selects the tab.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                contentPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        contentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        shopcarListRv.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new CommonAdapter<GoodsBean>(this, R.layout.item_lable, cartLines) {
            @Override
            public void convert(ViewHolder holder, GoodsBean line) {
                // Renders a line as name, spec text, ×count and the line amount. For example
                // "Rice（Large） ×2  ￥12". The spec text is empty for goods without a spec.
                holder.setText(R.id.lable_name_tv, line.getName() + line.getDescription() + " ×" + line.getCount() + "  ￥" + amount(line));
            }
        };
        shopcarListRv.setAdapter(cartAdapter);
        // Adds strike-through to the pre-discount total, which showCart fills only when it differs
        // from the discounted total.
        shopcarJiesuanMoneyNoDiscountTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new MarketRightRecyclerAdapter(this);
        searchAdapter.setOnGoodsClickListener(this);
        // mErrorLayout switches between the search results and the empty text. search drives it
        // with showEmpty and showSuccess.
        mErrorLayout.bindView(goodsRv);
        mErrorLayout.setEmptyTextView("没有找到相关商品");
        tuijianRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new GoodsAdapter(this, recommends, false);
        // A tap on a recommended item opens its detail. The shop tap only hides the search layer.
        recommendAdapter.setListener(new GoodsAdapter.OnGoodsClickListener() {
            @Override
            public void onClick(GoodsBean bean) {
                showDetail(bean);
            }

            @Override
            public void onShopClick() {
                searchLayout.setVisibility(View.GONE);
            }
        });
        tuijianRv.setAdapter(recommendAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        // Listener supplies the failure handling, so only success is written here. The goods
        // request is started from inside it, so the two requests run in sequence.
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "shop", "queryWaimaiShopInfo", params, new Listener() {
            @Override
            public void success(String json) {
                shop = JSON.parseObject(json, WaimaiShopInfoResult.class).getResult();
                showShop();
                queryGoods();
            }
        });
    }

    private void showShop() {
        shopTitleTv.setText(shop.getShopName());
        shopNameTv.setText(shop.getShopName());
        shopAnnounceTv.setText("公告：" + shop.getNotice());
        Tools.loadRoundImg(this, shop.getLogo(), shopAvatarIv);
        Tools.loadImg(this, shop.getBgPic(), headBgIv);
        // Each rule adds a short tag to the flex row and a full sentence to the expandable
        // discount panel. A rule of 20 off 3 gives "满20减3" and "满减：订单满20元减3元".
        for (WaimaiShopInfoResult.WaimaiShopInfoBean.FullReduceBean rule : shop.getFullReduceList()) {
            TextView label = (TextView) mInflater.inflate(R.layout.item_lable, youhuiLl, false);
            label.setText("满" + rule.getFull() + "减" + rule.getReduce());
            youhuiLl.addView(label);
            TextView line = (TextView) mInflater.inflate(R.layout.item_lable, showYouhuiLl, false);
            line.setText("满减：订单满" + rule.getFull() + "元减" + rule.getReduce() + "元");
            showYouhuiLl.addView(line);
        }
        one_tv.setText("营业时间：" + shop.getBusinessTime() + "  地址：" + shop.getAddress());
        // "1" counts as open. Any other value hides the checkout button and shows the closed label
        // in its place.
        boolean open = "1".equals(shop.getIsOpen());
        shopcarJiesuanTv.setVisibility(open ? View.VISIBLE : View.GONE);
        shopcarJiesuanClosedTv.setVisibility(open ? View.GONE : View.VISIBLE);
        // The group-buy block stays hidden when the list is null or empty.
        if (shop.getPintuanGoods() != null && !shop.getPintuanGoods().isEmpty()) {
            tuanLl.setVisibility(View.VISIBLE);
            RecyclerView pintuanRv = (RecyclerView) findViewById(R.id.pintuan_rv);
            pintuanRv.setLayoutManager(new LinearLayoutManager(this));
            pintuanAdapter = new PintuanAdapter(this, shop.getPintuanGoods());
            pintuanRv.setAdapter(pintuanAdapter);
        }
    }

    /** 各分类的商品，一类一页 */
    private void queryGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "goods", "queryGoodsList", params, new Listener() {
            @Override
            public void success(String json) {
                types = JSON.parseObject(json, QueryGoodsListResult.class).getResult();
                ArrayList<CustomTabEntity> tabs = new ArrayList<>();
                // Builds one tab and one adapter per category. Along the way it makes sure that a
                // goods id listed in several categories ends up as one shared object.
                for (int i = 0; i < types.size(); i++) {
                    List<GoodsBean> goodsList = types.get(i).getGoodsList();
                    for (int j = 0; j < goodsList.size(); j++) {
                        // A repeated id is replaced by the object first stored in allGoods. That
                        // way a count change made on one page shows on every page that lists the
                        // goods.
                        if (allGoods.containsKey(goodsList.get(j).getGoodsId())) {
                            goodsList.set(j, allGoods.get(goodsList.get(j).getGoodsId()));
                        } else {
                            allGoods.put(goodsList.get(j).getGoodsId(), goodsList.get(j));
                        }
                    }
                    tabs.add(new TabEntity(types.get(i).getTypeName(), 0, 0));
                    MarketRightRecyclerAdapter adapter = new MarketRightRecyclerAdapter(MarketAct.this);
                    // Every adapter gets the full category list plus its own index, and uses the
                    // shop for display rules.
                    adapter.setTypesAndGoods(types, shop, i);
                    adapter.setIsShopClosed(!"1".equals(shop.getIsOpen()));
                    adapter.setOnGoodsClickListener(MarketAct.this);
                    adapters.add(adapter);
                }
                // allGoods has no duplicates, so each recommended goods is added once, in
                // first-seen order.
                for (GoodsBean goods : allGoods.values()) {
                    if (goods.getIsRecommend() == 1) {
                        recommends.add(goods);
                    }
                }
                recommendAdapter.notifyDataSetChanged();
                tabLayout.setTabData(tabs);
                contentPager.setAdapter(new TypesPager());
                // Refreshes the cart bar and all the new adapters once the pages exist. The cart
                // starts empty here.
                showCart();
            }
        });
    }

    /** 一个分类一页：该分类的商品列表 */
    private class TypesPager extends PagerAdapter {
        @Override
        public int getCount() {
            return adapters.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new RecyclerView is made each time a page is instantiated. The adapter itself is
            // kept in adapters and reused, so page counts survive the view being recreated.
            RecyclerView list = new RecyclerView(MarketAct.this);
            list.setLayoutManager(new LinearLayoutManager(MarketAct.this));
            list.setAdapter(adapters.get(position));
            container.addView(list);
            return list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so a plain identity check is enough.
            return view == object;
        }
    }

    @Override
    public void onGoodsClick(GoodsBean bean, boolean isProcess) {
        showDetail(bean);
    }

    @Override
    public void onChooseSpecClick(final GoodsBean bean, boolean isProcess) {
        // Each choice shows the spec name and price. Picking one calls add with that spec, so it
        // gets its own cart line keyed "goodsId:skuId".
        final List<QueryGoodsDetailResult.GoodsDetailBean.GoodsSkuBean> skus = bean.getList();
        String[] names = new String[skus.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = skus.get(i).getName() + "  ￥" + skus.get(i).getPrice();
        }
        new AlertDialog.Builder(this).setTitle(bean.getName()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                add(bean, skus.get(which));
            }
        }).show();
    }

    @Override
    public void onAddClick(GoodsBean bean, boolean isProcess) {
        add(bean, null);
    }

    @Override
    public void onMinusClick(GoodsBean bean, boolean isProcess) {
        // Only the line keyed by the plain goods id is looked up here.
        GoodsBean line = cart.get(bean.getGoodsId());
        if (line == null) {
            return;
        }
        // 减到起购份数以下时整行去掉
        int step = line.getCount() - 1 < startSale(bean) ? line.getCount() : 1;
        line.setCount(line.getCount() - step);
        // The shared goods count shrinks by the same step, so the page steppers and the cart stay
        // in agreement.
        bean.setCount(bean.getCount() - step);
        // A line that reaches zero is removed from the map, so the cart being non-empty means at
        // least one line is present.
        if (line.getCount() == 0) {
            cart.remove(bean.getGoodsId());
        }
        showCart();
    }

    /**
     * The minimum purchase quantity; an empty value means 1.
     */
    private static int startSale(GoodsBean goods) {
        return TextUtils.isEmpty(goods.getStartSale()) ? 1 : Integer.parseInt(goods.getStartSale());
    }

    /** 加一份（第一次加时按起购份数），不超过库存 */
    private void add(GoodsBean goods, QueryGoodsDetailResult.GoodsDetailBean.GoodsSkuBean sku) {
        // The first add for a goods takes its minimum purchase amount. For example, with a minimum
        // of 2 and stock of 1, 0+2 exceeds 1, so "库存不足" is shown and nothing changes.
        int step = goods.getCount() == 0 ? startSale(goods) : 1;
        // The check uses goods.getCount(), the total across all its specs, so the stock limit
        // covers every spec of the goods together.
        if (goods.getCount() + step > goods.getQty()) {
            toast("库存不足");
            return;
        }
        // Goods without a spec use the goods id as the key. Each chosen spec gets a separate key,
        // for example "g1:s2".
        String key = sku == null ? goods.getGoodsId() : goods.getGoodsId() + ":" + sku.getSkuId();
        GoodsBean line = cart.get(key);
        // A new line copies the goods data. A spec line takes the spec's price, drops the discount
        // price, shows the spec name in parentheses, and keeps that one spec in its list.
        if (line == null) {
            line = new GoodsBean();
            line.setGoodsId(goods.getGoodsId());
            line.setName(goods.getName());
            line.setPicture(goods.getPicture());
            line.setPrice(sku == null ? goods.getPrice() : sku.getPrice());
            line.setDiscountPrice(sku == null ? goods.getDiscountPrice() : null);
            line.setDiscountStock(goods.getDiscountStock());
            line.setLimitedNumber(goods.getLimitedNumber());
            line.setBoxPrice(goods.getBoxPrice());
            line.setDescription(sku == null ? "" : "（" + sku.getName() + "）");
            line.setList(sku == null ? null : new ArrayList<>(Arrays.asList(sku)));
            cart.put(key, line);
        }
        line.setCount(line.getCount() + step);
        goods.setCount(goods.getCount() + step);
        showCart();
    }

    /** 一行的金额：有折扣价时，前若干份（不超过折扣库存和限购份数）按折扣价，其余按原价 */
    public static BigDecimal amount(GoodsBean line) {
        BigDecimal price = new BigDecimal(line.getPrice());
        if (TextUtils.isEmpty(line.getDiscountPrice())) {
            // Without a discount price, the amount is just price × count.
            return price.multiply(BigDecimal.valueOf(line.getCount()));
        }
        // A limit of 9999 or more counts as no limit. Otherwise, only up to limitedNumber units
        // get the discount.
        int discounted = line.getLimitedNumber() >= 9999 ? line.getCount() : Math.min(line.getCount(), line.getLimitedNumber());
        // An empty discount stock becomes -1, which skips the stock cap below.
        int stock = TextUtils.isEmpty(line.getDiscountStock()) ? -1 : Integer.parseInt(line.getDiscountStock());
        if (stock >= 0) {
            discounted = Math.min(discounted, stock);
        }
        // Example: price 10, discount 6, count 5, limit 3, stock 2 gives min(5,3)=3, then
        // min(3,2)=2. The result is 6×2 + 10×3 = 42.
        return new BigDecimal(line.getDiscountPrice()).multiply(BigDecimal.valueOf(discounted))
                .add(price.multiply(BigDecimal.valueOf(line.getCount() - discounted)));
    }

    /** 满减：金额够得着的最大一档减多少 */
    public static BigDecimal reduce(WaimaiShopInfoResult.WaimaiShopInfoBean shop, BigDecimal amount) {
        BigDecimal reduce = BigDecimal.ZERO;
        for (WaimaiShopInfoResult.WaimaiShopInfoBean.FullReduceBean rule : shop.getFullReduceList()) {
            // The rules are not assumed to be sorted. Every tier the amount reaches is checked,
            // and the largest reduction wins. With 20-off-3 and 50-off-10, an amount of 55 gives
            // 10, 30 gives 3, and 10 gives 0.
            if (amount.compareTo(new BigDecimal(rule.getFull())) >= 0) {
                reduce = reduce.max(new BigDecimal(rule.getReduce()));
            }
        }
        return reduce;
    }

    /** 购物车：件数、合计（原价）、包装费、满减提示 */
    private void showCart() {
        // Rebuilt from the cart map each time, keeping the map's insertion order.
        cartLines.clear();
        cartLines.addAll(cart.values());
        int num = 0;
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal box = BigDecimal.ZERO;
        for (GoodsBean line : cartLines) {
            num += line.getCount();
            // amount is the discounted total. original is price × count with no discount. The
            // packing fee is the per-unit box price × count, with an empty box price counting as
            // 0.
            amount = amount.add(amount(line));
            original = original.add(new BigDecimal(line.getPrice()).multiply(BigDecimal.valueOf(line.getCount())));
            box = box.add(new BigDecimal(TextUtils.isEmpty(line.getBoxPrice()) ? "0" : line.getBoxPrice()).multiply(BigDecimal.valueOf(line.getCount())));
        }
        shopcarIconNumberTv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        shopcarIconNumberTv.setText(String.valueOf(num));
        shopcarJiesuanMoneyTv.setText("￥" + amount.stripTrailingZeros().toPlainString());
        // The struck-through original price is blank when no discount applied.
        shopcarJiesuanMoneyNoDiscountTv.setText(original.compareTo(amount) == 0 ? "" : "￥" + original.stripTrailingZeros().toPlainString());
        shopcarJiesuanDispatchFeeTv.setText(box.signum() > 0 ? "另需包装费￥" + box.stripTrailingZeros().toPlainString() : "到店自取，无需配送费");
        String tip = "";
        BigDecimal next = null;
        for (WaimaiShopInfoResult.WaimaiShopInfoBean.FullReduceBean rule : shop.getFullReduceList()) {
            BigDecimal full = new BigDecimal(rule.getFull());
            // Finds the cheapest tier that is still above the current amount. With an amount of 30
            // and tiers at 20, 50 and 80, it picks 50, and the tip reads "再买￥20可减￥10". There is no
            // tip while the cart is empty.
            if (num > 0 && full.compareTo(amount) > 0 && (next == null || full.compareTo(next) < 0)) {
                next = full;
                tip = "再买￥" + full.subtract(amount).stripTrailingZeros().toPlainString() + "可减￥" + rule.getReduce();
            }
        }
        BigDecimal reduce = reduce(shop, amount);
        // A reduction that has already been reached comes first, followed by the next-tier tip,
        // for example "已减￥3，再买￥20可减￥10".
        discountTipTvOne.setText(reduce.signum() > 0 ? "已减￥" + reduce.stripTrailingZeros().toPlainString() + (tip.isEmpty() ? "" : "，" + tip) : tip);
        // An empty cart closes the cart list overlay.
        if (num == 0) {
            shopcarListBackgroundLayout.setVisibility(View.GONE);
        }
        // Every list that shows counts is refreshed, because they all read the shared goods
        // objects.
        cartAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
        for (MarketRightRecyclerAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
        // Keeps the detail panel's stepper and its spec count in step with the shared count.
        if (detailGoods != null) {
            goodsNumberTv.setText(String.valueOf(detailGoods.getCount()));
            chooseSpecNumberTv.setText(String.valueOf(detailGoods.getCount()));
        }
    }

    /** 商品详情 */
    private void showDetail(GoodsBean goods) {
        detailGoods = goods;
        refreshLayout.setVisibility(View.VISIBLE);
        Tools.loadImg(this, goods.getPicture(), detail_img);
        detail_name_tv.setText(goods.getName());
        detail_sale_tv.setText("月售" + goods.getSaleNum());
        boolean discounted = !TextUtils.isEmpty(goods.getDiscountPrice());
        detail_price_tv.setText("￥" + (discounted ? goods.getDiscountPrice() : goods.getPrice()));
        detail_old_price_tv.setText(discounted ? "￥" + goods.getPrice() : "");
        detail_discount_info_tv.setText(discounted ? goods.getDiscountAmount() + "折" : "");
        good_explain_tv.setText(goods.getDescription());
        // Presale goods show the hours when they can be bought. canBuy then hides both buy
        // controls for them.
        reserve_tv.setText(goods.getIsPreSale() == 1 ? "预售商品：" + goods.getSaleHours() + "可买" : "");
        boolean canBuy = "1".equals(shop.getIsOpen()) && goods.getIsPreSale() != 1 && goods.getQty() > 0;
        // When buying is possible, an isShow value of 0 shows the plus/minus stepper and 1 shows
        // the choose-spec button.
        goodsNumberLayout.setVisibility(canBuy && goods.getIsShow() == 0 ? View.VISIBLE : View.GONE);
        chooseSpecLayout.setVisibility(canBuy && goods.getIsShow() == 1 ? View.VISIBLE : View.GONE);
        // Called to push detailGoods' current count into the panel.
        showCart();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.search_back_iv:
                searchLayout.setVisibility(View.GONE);
                break;
            case R.id.search_tv:
                search();
                break;
            case R.id.share_iv:
                if (shop != null) {
                    ShareUtils.shareWeb(this, "http://m.platform.example/takeout/shop?shopId=" + shopId, shop.getShopName(), shop.getNotice(), shop.getLogo(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.discounts_rl:
                expandLayout.toggle();
                arrowIv.setVisibility(expandLayout.isExpanded() ? View.GONE : View.VISIBLE);
                upArrowIv.setVisibility(expandLayout.isExpanded() ? View.VISIBLE : View.GONE);
                break;
            case R.id.shopcar_icon_layout:
                // The cart list opens only when the cart has lines. Otherwise the tap does
                // nothing.
                if (!cart.isEmpty()) {
                    shopcarListBackgroundLayout.setVisibility(shopcarListBackgroundLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.shopcar_list_background_layout:
                shopcarListBackgroundLayout.setVisibility(View.GONE);
                break;
            case R.id.shopcar_list_clear_tv:
                // Counts live on the shared goods objects as well as in the cart lines, so both
                // are reset before the refresh.
                for (GoodsBean goods : allGoods.values()) {
                    goods.setCount(0);
                }
                cart.clear();
                showCart();
                break;
            case R.id.shopcar_jiesuan_tv:
                if (cart.isEmpty()) {
                    toast("请先选择商品");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopId);
                // The cart lines are copied into a new ArrayList, so the order screen gets a
                // snapshot rather than the live map view.
                bundle.putSerializable("goodsList", new ArrayList<>(cart.values()));
                startActivity(CommitOrderDdAct.class, bundle);
                break;
            case R.id.search_top_et:
                // Hides the goods detail layer.
                refreshLayout.setVisibility(View.GONE);
                break;
            case R.id.add_iv:
                // The detail panel's plus button always adds without a spec.
                add(detailGoods, null);
                break;
            case R.id.minus_iv:
                onMinusClick(detailGoods, true);
                break;
            case R.id.choose_spec_tv:
                onChooseSpecClick(detailGoods, true);
                break;
        }
    }

    /** 店内搜索：名称含关键字的商品 */
    private void search() {
        String keyword = searchEt.getText().toString().trim();
        QueryGoodsListResult.TypeBean found = new QueryGoodsListResult.TypeBean();
        found.setGoodsList(new ArrayList<GoodsBean>());
        for (GoodsBean goods : allGoods.values()) {
            // An empty keyword matches every name, because String.contains("") is true.
            if (goods.getName().contains(keyword)) {
                found.getGoodsList().add(goods);
            }
        }
        searchTypes.clear();
        searchTypes.add(found);
        // The results are wrapped as category 0 so the category adapter can render them. The
        // shared goods objects keep their counts here as well.
        searchAdapter.setTypesAndGoods(searchTypes, shop, 0);
        goodsRv.setAdapter(searchAdapter);
        if (found.getGoodsList().isEmpty()) {
            mErrorLayout.showEmpty();
        } else {
            mErrorLayout.showSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only present when showShop found group-buy goods.
        if (pintuanAdapter != null) {
            pintuanAdapter.cancelAllTimers();
        }
    }

    /**
     * Shared request callbacks with no loading indicator. A server failure shows the server's
     * message, a connection failure shows the bad_network string, and subclasses only supply
     * success.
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
