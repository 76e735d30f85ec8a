/*
 * Connects a YouXuanGoodsDetailAct instance to the views of its already-inflated layout, and later
 * releases them. The constructor looks up each view by its R.id inside the given source view and
 * stores it in the matching field of the target. unbind sets those same fields back to null and
 * then drops its own target reference. Construction must happen before the target reads any of
 * these fields. unbind may run only once per binding, because a second call finds target already
 * null and throws.
 */
package com.norsalia.users.activitys.youxuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;
import com.norsalia.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;

/**
 * Generic over T so the binding also accepts subclasses of YouXuanGoodsDetailAct. The fields it
 * writes must be accessible from this class, which is why it sits in the same package as the
 * activity.
 */
public class YouXuanGoodsDetailAct_ViewBinding<T extends YouXuanGoodsDetailAct> implements Unbinder {
  /**
   * Set only between construction and unbind. A null value marks the bindings as already cleared,
   * and unbind relies on that to reject a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, after a layout containing every listed id has been inflated under
   * source. Each lookup is required: if an id is absent, or the view found cannot be cast to the
   * given class, Utils throws IllegalStateException, and the quoted field string names the field
   * in the message. A failure partway leaves the earlier fields already assigned.
   */
  @UiThread
  public YouXuanGoodsDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in the order written. A new field needs a line here with its id, description and
    // type, plus a matching null assignment in unbind; otherwise the view stays referenced after
    // unbinding.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.goods_iv_banner, "field 'banner'", Banner.class);
    target.pingjiaRv = Utils.findRequiredViewAsType(source, R.id.pingjia_rv, "field 'pingjiaRv'", RecyclerView.class);
    target.shopnameTv = Utils.findRequiredViewAsType(source, R.id.shopname_tv, "field 'shopnameTv'", TextView.class);
    target.descLl = Utils.findRequiredViewAsType(source, R.id.desc_ll, "field 'descLl'", LinearLayout.class);
    target.addCartLl = Utils.findRequiredViewAsType(source, R.id.add_cart_ll, "field 'addCartLl'", LinearLayout.class);
    target.youxuanBuyTv = Utils.findRequiredViewAsType(source, R.id.youxuan_buy_tv, "field 'youxuanBuyTv'", LinearLayout.class);
    target.shopheadIv = Utils.findRequiredViewAsType(source, R.id.shophead_iv, "field 'shopheadIv'", ImageView.class);
    target.cartLl = Utils.findRequiredViewAsType(source, R.id.cart_ll, "field 'cartLl'", LinearLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.limitNumTv = Utils.findRequiredViewAsType(source, R.id.limit_num_tv, "field 'limitNumTv'", TextView.class);
    target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    target.goodsnameTv = Utils.findRequiredViewAsType(source, R.id.goodsname_tv, "field 'goodsnameTv'", TextView.class);
    target.dispatchPriceTv = Utils.findRequiredViewAsType(source, R.id.dispatch_price_tv, "field 'dispatchPriceTv'", TextView.class);
    target.dispatchPriceLl = Utils.findRequiredViewAsType(source, R.id.dispatch_price_ll, "field 'dispatchPriceLl'", LinearLayout.class);
    target.gotoShopTv = Utils.findRequiredViewAsType(source, R.id.goto_shop_tv, "field 'gotoShopTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    target.qiTv = Utils.findRequiredViewAsType(source, R.id.qi_tv, "field 'qiTv'", TextView.class);
    target.countdownLl = Utils.findRequiredViewAsType(source, R.id.countdown_ll, "field 'countdownLl'", LinearLayout.class);
    target.jdggLl = Utils.findRequiredViewAsType(source, R.id.jdgg_ll, "field 'jdggLl'", LinearLayout.class);
    target.seeAllCommentTv = Utils.findRequiredViewAsType(source, R.id.see_all_comment_tv, "field 'seeAllCommentTv'", TextView.class);
    target.noCommentTv = Utils.findRequiredViewAsType(source, R.id.no_comment_tv, "field 'noCommentTv'", TextView.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.indTv = Utils.findRequiredViewAsType(source, R.id.ind_tv, "field 'indTv'", TextView.class);
    target.nsc = Utils.findRequiredViewAsType(source, R.id.nsc, "field 'nsc'", NestedScrollView.class);
    // DefineErrorLayout is a project view class, so this cast succeeds only if the element with id
    // error_layout is that class or a subclass of it.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    target.hdsyLl = Utils.findRequiredViewAsType(source, R.id.hdsy_ll, "field 'hdsyLl'", LinearLayout.class);
    target.goodsTipTv = Utils.findRequiredViewAsType(source, R.id.goods_tip_tv, "field 'goodsTipTv'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.yhTitleTv = Utils.findRequiredViewAsType(source, R.id.yh_title_tv, "field 'yhTitleTv'", TextView.class);
    target.couponLl = Utils.findRequiredViewAsType(source, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    target.pickGoodTimeTv = Utils.findRequiredViewAsType(source, R.id.pick_good_time_tv, "field 'pickGoodTimeTv'", TextView.class);
    target.pickShopTv = Utils.findRequiredViewAsType(source, R.id.pick_shop_tv, "field 'pickShopTv'", TextView.class);
    target.pickGoodAddressTv = Utils.findRequiredViewAsType(source, R.id.pick_good_address_tv, "field 'pickGoodAddressTv'", TextView.class);
    target.saleSortTv = Utils.findRequiredViewAsType(source, R.id.sale_sort_tv, "field 'saleSortTv'", TextView.class);
    target.hotLl = Utils.findRequiredViewAsType(source, R.id.hot_ll, "field 'hotLl'", LinearLayout.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
    target.minuteTv = Utils.findRequiredViewAsType(source, R.id.minute_tv, "field 'minuteTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.shopcarIconNumberTv = Utils.findRequiredViewAsType(source, R.id.shopcar_icon_number_tv, "field 'shopcarIconNumberTv'", TextView.class);
    target.shopcarIconLayout = Utils.findRequiredViewAsType(source, R.id.shopcar_icon_layout, "field 'shopcarIconLayout'", FrameLayout.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
    target.serviceContentTv = Utils.findRequiredViewAsType(source, R.id.service_content_tv, "field 'serviceContentTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.shopLl = Utils.findRequiredViewAsType(source, R.id.shop_ll, "field 'shopLl'", LinearLayout.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this version, so these fields still get
   * cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Copied into a local so that the null check and all the clears below work on one reference.
    T target = this.target;
    // Guards against unbinding twice: after the first call this.target is null, so a second call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field stops the target from holding its views after unbind. Any code in the
    // activity that reads these fields afterwards will see null.
    target.backIv = null;
    target.titleTv = null;
    target.banner = null;
    target.pingjiaRv = null;
    target.shopnameTv = null;
    target.descLl = null;
    target.addCartLl = null;
    target.youxuanBuyTv = null;
    target.shopheadIv = null;
    target.cartLl = null;
    target.priceTv = null;
    target.limitNumTv = null;
    target.saleNumTv = null;
    target.goodsnameTv = null;
    target.dispatchPriceTv = null;
    target.dispatchPriceLl = null;
    target.gotoShopTv = null;
    target.commentNumTv = null;
    target.qiTv = null;
    target.countdownLl = null;
    target.jdggLl = null;
    target.seeAllCommentTv = null;
    target.noCommentTv = null;
    target.commentLl = null;
    target.indTv = null;
    target.nsc = null;
    target.errorLayout = null;
    target.mainLl = null;
    target.hdsyLl = null;
    target.goodsTipTv = null;
    target.oldPrice = null;
    target.yhTitleTv = null;
    target.couponLl = null;
    target.pickGoodTimeTv = null;
    target.pickShopTv = null;
    target.pickGoodAddressTv = null;
    target.saleSortTv = null;
    target.hotLl = null;
    target.hourTv = null;
    target.minuteTv = null;
    target.secondTv = null;
    target.rightIv = null;
    target.shopcarIconNumberTv = null;
    target.shopcarIconLayout = null;
    target.bannerIv = null;
    target.serviceContentTv = null;
    target.dayTv = null;
    target.shopLl = null;

    // Reset only after every field is cleared; this is what makes the next unbind call fail the
    // check above.
    this.target = null;
  }
}
