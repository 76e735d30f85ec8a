/*
 * Binds the hot-list screen's title bar, tab strip, pager and order-summary views to fields of an
 * activity, and releases them again. The constructor resolves each id within the supplied root
 * view and stores the result on the target. unbind nulls those fields in the same set and then
 * drops its own target reference. A second unbind throws instead of running twice.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.users.R;

public class HotListAct_ViewBinding<T extends HotListAct> implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind call.
   */
  protected T target;

  /**
   * Expects an inflated hierarchy in source that holds every id below, including the tab layout
   * and the pager.
   */
  @UiThread
  public HotListAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // Unlike the other lookups, this one does no type check and returns the view as a plain View.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.parentTypeLl = Utils.findRequiredViewAsType(source, R.id.parent_type_ll, "field 'parentTypeLl'", LinearLayout.class);
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
    target.youxuanMain = Utils.findRequiredViewAsType(source, R.id.youxuan_main, "field 'youxuanMain'", TextView.class);
    target.shopcarIconNumberTv = Utils.findRequiredViewAsType(source, R.id.shopcar_icon_number_tv, "field 'shopcarIconNumberTv'", TextView.class);
    target.shopcarIconLayout = Utils.findRequiredViewAsType(source, R.id.shopcar_icon_layout, "field 'shopcarIconLayout'", FrameLayout.class);
    target.pickOrderBtn = Utils.findRequiredViewAsType(source, R.id.pick_order_btn, "field 'pickOrderBtn'", TextView.class);
    target.addOrderLl = Utils.findRequiredViewAsType(source, R.id.add_order_ll, "field 'addOrderLl'", LinearLayout.class);
    target.chooseGoodsBtn = Utils.findRequiredViewAsType(source, R.id.choose_goods_btn, "field 'chooseGoodsBtn'", TextView.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
    target.discountAmountTv = Utils.findRequiredViewAsType(source, R.id.discount_amount_tv, "field 'discountAmountTv'", TextView.class);
  }

  /**
   * Overrides must call this so that the fields set in the constructor are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind, since target was nulled by the earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.tabLayout = null;
    target.parentTypeLl = null;
    target.vpager = null;
    target.youxuanMain = null;
    target.shopcarIconNumberTv = null;
    target.shopcarIconLayout = null;
    target.pickOrderBtn = null;
    target.addOrderLl = null;
    target.chooseGoodsBtn = null;
    target.totalAmountTv = null;
    target.discountAmountTv = null;

    // Clearing this last makes later calls fail at the guard above.
    this.target = null;
  }
}
