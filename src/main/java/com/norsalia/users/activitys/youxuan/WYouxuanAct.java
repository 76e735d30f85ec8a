/*
 * Shop page for one shop: it loads the shop with queryYXShop, lists its goods by category, offers
 * a search by goods name within the shop, and keeps a bottom cart stored under goods type 1. The
 * shop response fills shopGoods, keyed by goods id. The category list, search results and cart all
 * hold those same bean objects, so a count set on one bean shows in every adapter. Plus and minus
 * clicks from any list go through add or minus into saveCart, which writes the local cart store,
 * and showCart then rebuilds the cart from that store. Checkout passes shop id, freight, business
 * time and id/count pairs to WYouxuanCommitAct.
 */
package com.norsalia.users.activitys.youxuan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.users.R;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.adapters.WYxLeftRecyclerAdapter;
import com.norsalia.users.adapters.YouxuanShopCarAdapter;
import com.norsalia.users.adapters.YxRightRecyclerAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.beans.YxShopBean;
import com.norsalia.users.fragments.YouxuanJingXuanFragment;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.CalculateUtils;
import com.norsalia.users.tools.ShareUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.ClearEditText;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.MaxHeightLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 优选店铺（shopId）：左边分类、右边商品，店内搜索；购物车（商品类型 1）弹出列表、合计、去结算
 */
public class WYouxuanAct extends BaseActivity {

    @BindView(R.id.head_bg_iv)
    ImageView headBgIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.shop_title_tv)
    TextView shopTitleTv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_top_et)
    TextView searchTopEt;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.left_rv)
    RecyclerView leftRv;
    @BindView(R.id.right_rv)
    RecyclerView rightRv;
    @BindView(R.id.shop_layout)
    LinearLayout shopLayout;
    @BindView(R.id.shopcar_list_clear_tv)
    TextView shopcarListClearTv;
    @BindView(R.id.shopcar_list_rv)
    RecyclerView shopcarListRv;
    @BindView(R.id.shopcarListMaxLinearLayout)
    MaxHeightLinearLayout shopcarListMaxLinearLayout;
    @BindView(R.id.shopCartListLayout)
    LinearLayout shopCartListLayout;
    @BindView(R.id.shopcar_list_background_layout)
    FrameLayout shopcarListBackgroundLayout;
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
    @BindView(R.id.shopcar_jiesuan_layout)
    FrameLayout shopcarJiesuanLayout;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.sale_tv)
    TextView saleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.discount_tv)
    TextView discountTv;
    @BindView(R.id.price_ll)
    LinearLayout priceLl;
    @BindView(R.id.shopcar_jiesuan_left_main_layout)
    LinearLayout shopcarJiesuanLeftMainLayout;
    @BindView(R.id.search_back_iv)
    ImageView searchBackIv;
    @BindView(R.id.search_et)
    ClearEditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.hot_search_flag_fl)
    FlowLayout hotSearchFlagFl;
    @BindView(R.id.hot_search_ll)
    LinearLayout hotSearchLl;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.search_layout)
    FrameLayout searchLayout;
    @BindView(R.id.refresh_srv)
    SmartRefreshLayout refreshSrv;
    @BindView(R.id.freight_tv)
    TextView freightTv;

    /**
     * Shop id from the "shopId" extra; sent to queryYXShop, put in the share link and passed on at
     * checkout.
     */
    private String shopId;
    /**
     * Null until queryYXShop succeeds, so sharing checks it. Checkout reads it only when the cart
     * is non-empty, and that needs shopGoods, which is filled from this shop.
     */
    private YxShopBean.ResultBean shop;
    /**
     * Goods of every category, keyed by goods id. The LinkedHashMap keeps first-seen order for
     * search results. An id listed in two categories keeps one bean, the later one, so both
     * categories show the same cart count.
     */
    private final Map<String, YxGoodsListBean> shopGoods = new LinkedHashMap<>();
    /**
     * Data of goodsAdapter; showType clears and refills it in place and then notifies the adapter.
     */
    private final List<YxGoodsListBean> typeGoods = new ArrayList<>();
    /**
     * Data of searchAdapter, refilled in place by search.
     */
    private final List<YxGoodsListBean> searchGoods = new ArrayList<>();
    /**
     * Data of cartAdapter: the goods of this shop that are found in the local cart, rebuilt by
     * showCart.
     */
    private final List<YxGoodsListBean> cartGoods = new ArrayList<>();
    private WYxLeftRecyclerAdapter typeAdapter;
    private YxRightRecyclerAdapter goodsAdapter;
    private YxRightRecyclerAdapter searchAdapter;
    private YouxuanShopCarAdapter cartAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_w_youxuan;
    }

    @Override
    public void initParms(Bundle parms) {
        shopId = parms.getString("shopId");
    }

    @Override
    public void initView(View view) {
        // Registers the activity as click listener for each of these views; their ids are handled
        // in widgetClick.
        for (View v : new View[]{backIv, shareIv, searchIv, searchTopEt, searchBackIv, searchTv, shopcarIconLayout, shopcarJiesuanTv, shopcarListClearTv, shopcarListBackgroundLayout}) {
            v.setOnClickListener(this);
        }
        hotSearchLl.setVisibility(View.GONE);
        // Shared by the category list and the search list; a buy click adds one just like the plus
        // button, and an item click does nothing.
        YxRightRecyclerAdapter.OnGoodsClickListener goodsClick = new YxRightRecyclerAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(YxGoodsListBean bean, int position) {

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
        };
        leftRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached to leftRv only in showShop, after the category list has arrived.
        typeAdapter = new WYxLeftRecyclerAdapter(this);
        typeAdapter.setOnTypeClickListener(new WYxLeftRecyclerAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(int adapterPos) {
                showType(adapterPos);
            }
        });
        rightRv.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new YxRightRecyclerAdapter(this, 1);
        goodsAdapter.setDatas(typeGoods);
        goodsAdapter.setOnGoodsClickListener(goodsClick);
        rightRv.setAdapter(goodsAdapter);
        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new YxRightRecyclerAdapter(this, 1);
        searchAdapter.setDatas(searchGoods);
        searchAdapter.setOnGoodsClickListener(goodsClick);
        goodsRv.setAdapter(searchAdapter);
        // Lets search switch goodsRv between its empty view and the list.
        errorLayout.bindView(goodsRv);
        shopcarListRv.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new YouxuanShopCarAdapter(this, cartGoods);
        // Plus and minus inside the cart popup call the same add and minus as the goods lists, so
        // every change ends in saveCart.
        cartAdapter.setOnGoodsClickListener(new YouxuanShopCarAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(YxGoodsListBean bean, int pos) {

            }

            @Override
            public void onAddClick(YxGoodsListBean bean, int pos) {
                add(bean);
            }

            @Override
            public void onMinClick(YxGoodsListBean bean, int pos) {
                minus(bean);
            }

            @Override
            public void onBuyClick(YxGoodsListBean bean, int pos) {

            }
        });
        shopcarListRv.setAdapter(cartAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", shopId);
        // Loads the shop with its categories and goods; a server failure toasts its message and a
        // connection failure toasts the bad-network text.
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "shop", "queryYXShop", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                shop = JSON.parseObject(json, YxShopBean.class).getResult();
                showShop();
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

    /**
     * Fills the header and lists from shop, then rebuilds the cart; runs after queryYXShop
     * succeeds.
     */
    private void showShop() {
        shopTitleTv.setText(shop.getShopName());
        shopNameTv.setText(shop.getShopName());
        saleTv.setText("月售" + shop.getSaleNum());
        timeTv.setText("营业时间：" + shop.getBusinessTime());
        freightTv.setText("配送费￥" + shop.getFreight());
        Tools.loadImg(this, shop.getLogo(), headImg);
        Tools.loadImg(this, shop.getBgPic(), headBgIv);
        // Flattens all categories into shopGoods before any list is shown, since showType and
        // showCart look beans up there.
        for (YxShopBean.Type type : shop.getTypeList()) {
            for (YxGoodsListBean bean : type.getGoodsList()) {
                shopGoods.put(bean.getGoodsId(), bean);
            }
        }
        typeAdapter.setTypes(shop.getTypeList());
        leftRv.setAdapter(typeAdapter);
        // showType indexes the category list, so an empty list shows no goods instead of reading
        // index 0.
        if (!shop.getTypeList().isEmpty()) {
            showType(0);
        }
        // Must follow the filling of shopGoods: showCart skips stored cart rows whose id is not in
        // it, so before this point the cart would look empty.
        showCart();
    }

    /**
     * Shows the goods of category pos. For example, pos 2 lists the third category's goods, each
     * swapped for its shopGoods bean so its cart count is the shared one.
     */
    private void showType(int pos) {
        typeGoods.clear();
        for (YxGoodsListBean bean : shop.getTypeList().get(pos).getGoodsList()) {
            typeGoods.add(shopGoods.get(bean.getGoodsId()));
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * YouxuanJingXuanFragment.canAddOne decides whether one more may be added; when it refuses,
     * nothing changes.
     */
    private void add(YxGoodsListBean bean) {
        if (YouxuanJingXuanFragment.canAddOne(this, bean)) {
            bean.setCartNum(bean.getCartNum() + 1);
            saveCart(bean);
        }
    }

    /**
     * Lowers the count by one and saves; per saveCart, the store drops the goods when the count
     * reaches 0.
     */
    private void minus(YxGoodsListBean bean) {
        bean.setCartNum(bean.getCartNum() - 1);
        saveCart(bean);
    }

    /** 记入店铺购物车（商品类型 1，数量为 0 时删除） */
    private void saveCart(YxGoodsListBean bean) {
        // 1 is the goods type this screen's cart is stored under; the same value is read back in
        // showCart and used when clearing.
        MainTabAct.dbTools.saveYouxuanCartGoods(bean, 1);
        showCart();
    }

    /** 购物车：本店的商品、件数、合计、节省 */
    private void showCart() {
        // Reads all stored type-1 cart rows, which may belong to other shops; only ids found in
        // shopGoods are counted here.
        cartGoods.clear();
        int num = 0;
        double amount = 0;
        double original = 0;
        for (YxGoodsSaveBean saved : MainTabAct.dbTools.getYxGoodsList(1)) {
            YxGoodsListBean bean = shopGoods.get(saved.getGoodsId());
            if (bean == null) {
                continue;
            }
            // The stored count overwrites the bean's count, so the store stays the source of truth
            // for every list.
            bean.setCartNum(Integer.parseInt(saved.getNum()));
            cartGoods.add(bean);
            num += bean.getCartNum();
            // Totals use the stored price and original price, not the bean's. For example, a row
            // priced 12.5 (original 15) with count 2 adds 25 to amount and 30 to original, showing
            // 5 saved.
            amount = CalculateUtils.add(amount, CalculateUtils.mul(saved.getGoodsPirce(), saved.getNum()));
            original = CalculateUtils.add(original, CalculateUtils.mul(saved.getGoodsOriginalPrice(), saved.getNum()));
        }
        // The badge and the price row are hidden while the cart holds nothing.
        shopcarIconNumberTv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        shopcarIconNumberTv.setText(String.valueOf(num));
        priceLl.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        totalTv.setText("￥" + amount);
        discountTv.setText("已节省￥" + CalculateUtils.sub(original, amount));
        // Closes the popup once the cart empties, for example after minus on the last item or
        // after clearing.
        if (cartGoods.isEmpty()) {
            shopcarListBackgroundLayout.setVisibility(View.GONE);
        }
        // All three adapters are refreshed because their lists share the beans whose counts just
        // changed.
        cartAdapter.notifyDataSetChanged();
        goodsAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
    }

    /** 店内搜索：名称含关键字的商品 */
    private void search() {
        String keyword = searchEt.getText().toString().trim();
        searchGoods.clear();
        for (YxGoodsListBean bean : shopGoods.values()) {
            // An empty keyword is contained in every name, so it lists every goods.
            if (bean.getGoodsName().contains(keyword)) {
                searchGoods.add(bean);
            }
        }
        searchAdapter.notifyDataSetChanged();
        // No match shows the empty view over goodsRv.
        if (searchGoods.isEmpty()) {
            errorLayout.showEmpty();
        } else {
            errorLayout.showSuccess();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.share_iv:
                // Sharing waits for the shop so its name and logo can fill the card; the link
                // carries shopId.
                if (shop != null) {
                    ShareUtils.shareWeb(this, "http://m.platform.example/youxuan/shop?shopId=" + shopId, shop.getShopName(), "幸福优选好店", shop.getLogo(), R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.search_iv:
            // Both the icon and the top field open the search overlay; search_back_iv hides it
            // again.
            case R.id.search_top_et:
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.search_back_iv:
                searchLayout.setVisibility(View.GONE);
                break;
            case R.id.search_tv:
                search();
                break;
            case R.id.shopcar_icon_layout:
                // Only opens or closes the popup when there is something in it.
                if (!cartGoods.isEmpty()) {
                    shopcarListBackgroundLayout.setVisibility(shopcarListBackgroundLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.shopcar_list_background_layout:
                shopcarListBackgroundLayout.setVisibility(View.GONE);
                break;
            case R.id.shopcar_list_clear_tv:
                // Zeroes each bean and deletes its type-1 row; showCart then rebuilds an empty
                // cart and closes the popup.
                for (YxGoodsListBean bean : cartGoods) {
                    bean.setCartNum(0);
                    MainTabAct.dbTools.delYouCartGoods(bean.getGoodsId(), 1);
                }
                showCart();
                break;
            case R.id.shopcar_jiesuan_tv:
                if (cartGoods.isEmpty()) {
                    toast("请先选择商品");
                    return;
                }
                // Only id and count pairs are passed; the order screen fetches prices again.
                ArrayList<YxGoodsSaveBean> list = new ArrayList<>();
                for (YxGoodsListBean bean : cartGoods) {
                    YxGoodsSaveBean saveBean = new YxGoodsSaveBean();
                    saveBean.setGoodsId(bean.getGoodsId());
                    saveBean.setNum(String.valueOf(bean.getCartNum()));
                    list.add(saveBean);
                }
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopId);
                // The order screen shows freight and business time and adds freight to the total.
                bundle.putString("freight", shop.getFreight());
                bundle.putString("businessTime", shop.getBusinessTime());
                bundle.putSerializable("yxGoodsBeen", list);
                startActivity(WYouxuanCommitAct.class, bundle);
                break;
        }
    }
}
