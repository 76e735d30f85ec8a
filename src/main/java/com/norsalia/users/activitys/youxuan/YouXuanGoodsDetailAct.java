/*
 * Shows one community-pick product and lets the user pick a quantity, then either add it to the
 * local cart or go straight to order confirmation. initParms reads goodsId, and initView wires the
 * buttons, fills the pickup text from the static ShequYouXuanAct.pickupInfo and draws the cart
 * badge. doBusiness then fetches the detail; on success it stores goodsInfo and showGoods fills
 * the page. The buttons need goodsInfo to be loaded. Cart rows live in MainTabAct.dbTools under
 * goods type 0, and changes are announced with a RefreshShopCarPrice event.
 */
package com.norsalia.users.activitys.youxuan;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.RefreshShopCarPrice;
import com.norsalia.users.beans.ShowFragmentWithPos;
import com.norsalia.users.beans.YGoodsDetailResult;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.YouXuanChooseNumDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 优选商品详情：图片、价格、限购、自提信息；选数量后加入购物车或立即购买
 */
public class YouXuanGoodsDetailAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.goods_iv_banner)
    Banner banner;
    @BindView(R.id.pingjia_rv)
    RecyclerView pingjiaRv;
    @BindView(R.id.shopname_tv)
    TextView shopnameTv;
    @BindView(R.id.desc_ll)
    LinearLayout descLl;
    @BindView(R.id.add_cart_ll)
    LinearLayout addCartLl;
    @BindView(R.id.youxuan_buy_tv)
    LinearLayout youxuanBuyTv;
    @BindView(R.id.shophead_iv)
    ImageView shopheadIv;
    @BindView(R.id.cart_ll)
    LinearLayout cartLl;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.limit_num_tv)
    TextView limitNumTv;
    @BindView(R.id.sale_num_tv)
    TextView saleNumTv;
    @BindView(R.id.goodsname_tv)
    TextView goodsnameTv;
    @BindView(R.id.dispatch_price_tv)
    TextView dispatchPriceTv;
    @BindView(R.id.dispatch_price_ll)
    LinearLayout dispatchPriceLl;
    @BindView(R.id.goto_shop_tv)
    TextView gotoShopTv;
    @BindView(R.id.comment_num_tv)
    TextView commentNumTv;
    @BindView(R.id.qi_tv)
    TextView qiTv;
    @BindView(R.id.countdown_ll)
    LinearLayout countdownLl;
    @BindView(R.id.jdgg_ll)
    LinearLayout jdggLl;
    @BindView(R.id.see_all_comment_tv)
    TextView seeAllCommentTv;
    @BindView(R.id.no_comment_tv)
    TextView noCommentTv;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.ind_tv)
    TextView indTv;
    @BindView(R.id.nsc)
    NestedScrollView nsc;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    @BindView(R.id.hdsy_ll)
    LinearLayout hdsyLl;
    @BindView(R.id.goods_tip_tv)
    TextView goodsTipTv;
    @BindView(R.id.old_price)
    TextView oldPrice;
    @BindView(R.id.yh_title_tv)
    TextView yhTitleTv;
    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;
    @BindView(R.id.pick_good_time_tv)
    TextView pickGoodTimeTv;
    @BindView(R.id.pick_shop_tv)
    TextView pickShopTv;
    @BindView(R.id.pick_good_address_tv)
    TextView pickGoodAddressTv;
    @BindView(R.id.sale_sort_tv)
    TextView saleSortTv;
    @BindView(R.id.hot_ll)
    LinearLayout hotLl;
    @BindView(R.id.hour_tv)
    TextView hourTv;
    @BindView(R.id.minute_tv)
    TextView minuteTv;
    @BindView(R.id.second_tv)
    TextView secondTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.shopcar_icon_number_tv)
    TextView shopcarIconNumberTv;
    @BindView(R.id.shopcar_icon_layout)
    FrameLayout shopcarIconLayout;
    @BindView(R.id.banner_iv)
    ImageView bannerIv;
    @BindView(R.id.service_content_tv)
    TextView serviceContentTv;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.shop_ll)
    LinearLayout shopLl;

    /**
     * Read from the launching bundle; sent in the detail query and written into both the cart row
     * and the buy-now order bean.
     */
    private String goodsId;
    /**
     * Null until the detail request succeeds; chooseNum returns early while it is null, so the
     * cart and buy buttons do nothing before loading finishes.
     */
    private YGoodsDetailResult.ResultBean.GoodsInfoBean goodsInfo;

    @Override
    public int getLayout() {
        return R.layout.act_youxuan_goods_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // The key matches the one HotListFragment puts when it opens this screen.
        goodsId = parms.getString("goodsId");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("商品详情");
        // The activity itself listens for these four views, whose ids are the cases in
        // widgetClick's switch.
        backIv.setOnClickListener(this);
        addCartLl.setOnClickListener(this);
        youxuanBuyTv.setOnClickListener(this);
        shopcarIconLayout.setOnClickListener(this);
        // Ties the error layout to the main content: showEmpty is called on request failure and
        // showSuccess at the end of showGoods.
        errorLayout.bindView(mainLl);
        // pickupInfo is a static field shared across screens; when it is null the three pickup
        // views keep their layout text.
        if (ShequYouXuanAct.pickupInfo != null) {
            pickShopTv.setText(ShequYouXuanAct.pickupInfo.getShopName());
            pickGoodAddressTv.setText(ShequYouXuanAct.pickupInfo.getShopAddress());
            pickGoodTimeTv.setText(ShequYouXuanAct.pickupInfo.getCanPickTime());
        }
        // The badge is drawn from the local cart before any network call, so it shows even if the
        // detail request fails.
        showCartNum();
    }

    @Override
    public void doBusiness(Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        // Only goodsId is sent; the listener below decides between rendering the page and showing
        // the empty state.
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "goods", "queryYXGoodsDetail", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                // Keeps only the goodsInfo part of the response; every later step (dialog, cart,
                // limit text) reads this field.
                goodsInfo = JSON.parseObject(json, YGoodsDetailResult.class).getResult().getGoodsInfo();
                showGoods();
            }

            @Override
            public void fail(String code, String msg) {
                // The server message becomes the empty-state text, so the user sees why the
                // product could not be shown.
                errorLayout.setEmptyTextView(msg);
                errorLayout.showEmpty();
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String msg) {
                // A network failure only toasts and leaves the error layout as it was.
                toast(R.string.bad_network);
            }

            @Override
            public void end() {

            }
        });
    }

    private void showGoods() {
        // The banner takes the picture list directly, and the indicator starts at the first page,
        // e.g. 4 pictures give "1/4".
        banner.setImages(goodsInfo.getPictureList()).start();
        indTv.setText("1/" + goodsInfo.getPictureList().size());
        goodsnameTv.setText(goodsInfo.getGoodsName() + " " + goodsInfo.getGoodsSpec());
        // Seckill flag "1" shows the seckill price, anything else the normal price; addCart stores
        // the price by the same rule, so cart totals match what was shown.
        priceTv.setText("1".equals(goodsInfo.getIsSeckill()) ? goodsInfo.getSeckillPrice() : goodsInfo.getPrice());
        oldPrice.setText("¥" + goodsInfo.getOriginalPrice());
        // Draws the original price struck through, next to the selling price.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        saleNumTv.setText("已售" + goodsInfo.getSaleNum() + "份");
        // "-1" means no purchase limit and hides the label; otherwise e.g. limit "3" shows "限购3份".
        if ("-1".equals(goodsInfo.getLimitedNumber())) {
            limitNumTv.setVisibility(View.GONE);
        } else {
            limitNumTv.setVisibility(View.VISIBLE);
            limitNumTv.setText("限购" + goodsInfo.getLimitedNumber() + "份");
        }
        // The content is revealed only after every field above has been filled.
        errorLayout.showSuccess();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_cart_ll:
                chooseNum(true);
                break;
            case R.id.youxuan_buy_tv:
                chooseNum(false);
                break;
            case R.id.shopcar_icon_layout:
                // Asks any subscriber of ShowFragmentWithPos to show position 2, then closes this
                // screen.
                EventBus.getDefault().post(new ShowFragmentWithPos(2));
                finish();
                break;
        }
    }

    /** 选数量：加入购物车，或立即下单 */
    private void chooseNum(final boolean addCart) {
        // The detail has not loaded yet, so there is nothing to put in the dialog.
        if (goodsInfo == null) {
            return;
        }
        // Only the exact string "0" is treated as sold out here; the total stock is checked again
        // in addCart.
        if ("0".equals(goodsInfo.getQty())) {
            toast("库存不足");
            return;
        }
        // The dialog gets the product both through its constructor and as the "goodsInfoBean"
        // entry of a bundle.
        YouXuanChooseNumDialog dialog = new YouXuanChooseNumDialog(this, R.style.ActionSheetDialogStyle, goodsInfo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsInfoBean", goodsInfo);
        dialog.setDatas(bundle);
        // The captured addCart flag decides what the dialog's confirm callback does with the
        // chosen number.
        dialog.setListener(new YouXuanChooseNumDialog.AddCartOrPayListener() {
            @Override
            public void toPay(String currentPrice, int number) {
                if (addCart) {
                    addCart(number);
                } else {
                    // Buy-now builds a one-item list holding only the id and quantity, and passes
                    // it under "yxGoodsBeen" to YouXuanCommitOrderAct; the local cart is left
                    // untouched.
                    YxGoodsSaveBean bean = new YxGoodsSaveBean();
                    bean.setGoodsId(goodsId);
                    bean.setNum(String.valueOf(number));
                    ArrayList<YxGoodsSaveBean> list = new ArrayList<>();
                    list.add(bean);
                    Bundle order = new Bundle();
                    order.putSerializable("yxGoodsBeen", list);
                    startActivity(YouXuanCommitOrderAct.class, order);
                }
            }

            @Override
            public void addToast() {
                // The dialog calls this when its own count reaches the limit; it shows the same
                // daily-limit message that addCart uses.
                toast(limitTip());
            }
        });
        dialog.show();
    }

    /** 加入购物车：和购物车里已有的合计不超过限购和库存 */
    private void addCart(int number) {
        // Looks up the existing type-0 row for this product; the new total is what is already
        // there plus the chosen amount, e.g. 2 in the cart + 3 chosen = 5.
        YxGoodsSaveBean saved = MainTabAct.dbTools.getYxGoodsByGoodsId(goodsId, 0);
        int cartNum = (saved == null ? 0 : Integer.parseInt(saved.getNum())) + number;
        // The limit applies to the combined total: with limit "4", a total of 5 is refused and
        // nothing is saved. Integer.parseInt throws NumberFormatException if the limit text is not
        // a number.
        if (!"-1".equals(goodsInfo.getLimitedNumber()) && cartNum > Integer.parseInt(goodsInfo.getLimitedNumber())) {
            toast(limitTip());
            return;
        }
        // Stock is also checked against the combined total, e.g. qty "10" accepts 5 but refuses
        // 11.
        if (cartNum > Integer.parseInt(goodsInfo.getQty())) {
            toast("库存不足");
            return;
        }
        // num carries the combined total, not the amount just added.
        YxGoodsSaveBean bean = new YxGoodsSaveBean();
        bean.setGoodsId(goodsId);
        bean.setNum(String.valueOf(cartNum));
        bean.setGoodsPirce("1".equals(goodsInfo.getIsSeckill()) ? goodsInfo.getSeckillPrice() : goodsInfo.getPrice());
        bean.setGoodsOriginalPrice(goodsInfo.getOriginalPrice());
        // Type 0 is the cart that getYxGoodsByGoodsId and getYxGoodsList are queried with in this
        // screen.
        bean.setGoodsType(0);
        MainTabAct.dbTools.insertYouxuanCartData(bean);
        // Other screens that show cart prices are notified, and then this screen's own badge is
        // redrawn.
        EventBus.getDefault().post(new RefreshShopCarPrice());
        showCartNum();
        toast("已加入购物车");
    }

    private String limitTip() {
        // Built from limitedNumber, so it only makes sense for limited goods; both the dialog and
        // addCart use it.
        return "抱歉，该商品每日最多可购" + goodsInfo.getLimitedNumber() + "份，您今日购买数量已达上限";
    }

    /** 购物车里的商品件数 */
    private void showCartNum() {
        // Adds up num over every type-0 row, e.g. rows of 2 and 3 give a badge of "5"; a total of
        // 0 hides the badge, but its text is still set.
        int num = 0;
        for (YxGoodsSaveBean bean : MainTabAct.dbTools.getYxGoodsList(0)) {
            num += Integer.parseInt(bean.getNum());
        }
        shopcarIconNumberTv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        shopcarIconNumberTv.setText(String.valueOf(num));
    }
}
