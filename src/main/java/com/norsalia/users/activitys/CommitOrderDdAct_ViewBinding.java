/*
 * Connects the views of a layout to fields of a CommitOrderDdAct instance and later detaches them.
 * The constructor looks up each view by resource id under the given source view and writes it
 * straight into the matching field on the target, so those fields cannot be private. unbind nulls
 * the same fields and drops its own reference to the target. The constructor must run before the
 * target reads any of these fields, and unbind may run only once per binding.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.norsalia.users.R;

/**
 * The type parameter lets a subclass of CommitOrderDdAct use this binding with its own type while
 * the field writes stay the same.
 */
public class CommitOrderDdAct_ViewBinding<T extends CommitOrderDdAct> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * UiThread marks that lookups must happen on the main thread. Each required lookup fails fast:
   * if the id is absent under source, Utils throws IllegalStateException naming the field, and a
   * view of the wrong class also throws, so the object is never built with one field silently left
   * null.
   */
  @UiThread
  public CommitOrderDdAct_ViewBinding(T target, View source) {
    // Kept so unbind can later clear the fields of this same instance.
    this.target = target;

    // The quoted field description is used only in the error message when the lookup fails; it has
    // no effect on which view is found.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // findRequiredView does no cast, so titleFg accepts a view of any class and the field is typed
    // as plain View.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'noticeTv'", TextView.class);
    target.noticeCloseTv = Utils.findRequiredViewAsType(source, R.id.notice_close_tv, "field 'noticeCloseTv'", TextView.class);
    target.noticeLl = Utils.findRequiredViewAsType(source, R.id.notice_ll, "field 'noticeLl'", LinearLayout.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
    // The lookup uses the id R.id.map while the field is textureMapView; only the id decides which
    // view is bound, so renaming the field needs only the assignment and the message text changed.
    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'textureMapView'", TextureMapView.class);
    target.peopleTv = Utils.findRequiredViewAsType(source, R.id.people_tv, "field 'peopleTv'", TextView.class);
    target.peopleNumTv = Utils.findRequiredViewAsType(source, R.id.people_num_tv, "field 'peopleNumTv'", TextView.class);
    target.layoutPeople = Utils.findRequiredViewAsType(source, R.id.layout_people, "field 'layoutPeople'", RelativeLayout.class);
    target.zitiTv = Utils.findRequiredViewAsType(source, R.id.ziti_tv, "field 'zitiTv'", TextView.class);
    target.zitiTimeTv = Utils.findRequiredViewAsType(source, R.id.ziti_time_tv, "field 'zitiTimeTv'", TextView.class);
    // This id is camelCase, unlike most ids here, so it must match the layout spelling exactly or
    // the lookup throws.
    target.timeArrowRIv = Utils.findRequiredViewAsType(source, R.id.timeArrowRIv, "field 'timeArrowRIv'", ImageView.class);
    target.layoutZiti = Utils.findRequiredViewAsType(source, R.id.layout_ziti, "field 'layoutZiti'", RelativeLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.editPhoneEt = Utils.findRequiredViewAsType(source, R.id.edit_phone_et, "field 'editPhoneEt'", EditText.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    // The id is named checkbox, so the layout must declare exactly that id for this CheckBox.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.zqfwxyTv = Utils.findRequiredViewAsType(source, R.id.zqfwxy_tv, "field 'zqfwxyTv'", TextView.class);
    target.chooseTimeLayout = Utils.findRequiredViewAsType(source, R.id.choose_time_layout, "field 'chooseTimeLayout'", LinearLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    // Only the RecyclerView is bound here; its adapter and layout manager must be set by the
    // target before items show.
    target.goodsListRv = Utils.findRequiredViewAsType(source, R.id.goods_list_rv, "field 'goodsListRv'", RecyclerView.class);
    target.foodPackPrice = Utils.findRequiredViewAsType(source, R.id.food_pack_price, "field 'foodPackPrice'", TextView.class);
    target.foodPackLayout = Utils.findRequiredViewAsType(source, R.id.food_pack_layout, "field 'foodPackLayout'", FrameLayout.class);
    target.freightPrice = Utils.findRequiredViewAsType(source, R.id.freight_price, "field 'freightPrice'", TextView.class);
    target.freightLayout = Utils.findRequiredViewAsType(source, R.id.freight_layout, "field 'freightLayout'", FrameLayout.class);
    target.activityListRv = Utils.findRequiredViewAsType(source, R.id.activity_list_rv, "field 'activityListRv'", RecyclerView.class);
    // The coupon ids mix camelCase and snake_case; each R.id constant here must match the layout
    // spelling, for example shop_couponTv alongside shopCouponLayout.
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.couponTv, "field 'couponTv'", TextView.class);
    target.useCouponLayout = Utils.findRequiredViewAsType(source, R.id.useCouponLayout, "field 'useCouponLayout'", FrameLayout.class);
    target.shopCouponTv = Utils.findRequiredViewAsType(source, R.id.shop_couponTv, "field 'shopCouponTv'", TextView.class);
    target.shopCouponLayout = Utils.findRequiredViewAsType(source, R.id.shopCouponLayout, "field 'shopCouponLayout'", FrameLayout.class);
    target.balanceSwitch = Utils.findRequiredViewAsType(source, R.id.balance_switch, "field 'balanceSwitch'", Switch.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    // The layout must declare balanceLayout as a RelativeLayout or a subclass of it, otherwise the
    // cast check throws.
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balanceLayout, "field 'balanceLayout'", RelativeLayout.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'rewardTv'", TextView.class);
    target.rewardPriceTv = Utils.findRequiredViewAsType(source, R.id.reward_price_tv, "field 'rewardPriceTv'", TextView.class);
    target.youhuiTv = Utils.findRequiredViewAsType(source, R.id.youhui_tv, "field 'youhuiTv'", TextView.class);
    target.youhuiPriceTv = Utils.findRequiredViewAsType(source, R.id.youhui_price_tv, "field 'youhuiPriceTv'", TextView.class);
    target.xiaojiPriceTv = Utils.findRequiredViewAsType(source, R.id.xiaoji_price_tv, "field 'xiaojiPriceTv'", TextView.class);
    target.remarksTv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarksTv'", TextView.class);
    target.remarksLayout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarksLayout'", LinearLayout.class);
    // Bound as NestedScrollView, so the layout must use that class or a subclass.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    // Like titleFg, bound uncast as a plain View.
    target.youhuiLine = Utils.findRequiredView(source, R.id.youhui_line, "field 'youhuiLine'");
    target.youhuiInfoTv = Utils.findRequiredViewAsType(source, R.id.youhui_info_tv, "field 'youhuiInfoTv'", TextView.class);
    // The order of lookups does not change the result; it only decides which missing view is
    // reported first when several are absent.
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version so that these
   * fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call sees null and hits the guard above.
    this.target = null;

    // Nulling each field lets the views be garbage-collected even if the target object lives on;
    // after this, reading any of these fields gives null.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.noticeTv = null;
    target.noticeCloseTv = null;
    target.noticeLl = null;
    target.shopAddressTv = null;
    target.textureMapView = null;
    target.peopleTv = null;
    target.peopleNumTv = null;
    target.layoutPeople = null;
    target.zitiTv = null;
    target.zitiTimeTv = null;
    target.timeArrowRIv = null;
    target.layoutZiti = null;
    target.phoneTv = null;
    target.editPhoneEt = null;
    target.layoutPhone = null;
    target.checkbox = null;
    target.zqfwxyTv = null;
    target.chooseTimeLayout = null;
    target.shopNameTv = null;
    target.goodsListRv = null;
    target.foodPackPrice = null;
    target.foodPackLayout = null;
    target.freightPrice = null;
    target.freightLayout = null;
    target.activityListRv = null;
    target.couponTv = null;
    target.useCouponLayout = null;
    target.shopCouponTv = null;
    target.shopCouponLayout = null;
    target.balanceSwitch = null;
    target.balanceTv = null;
    target.balanceLayout = null;
    target.rewardTv = null;
    target.rewardPriceTv = null;
    target.youhuiTv = null;
    target.youhuiPriceTv = null;
    target.xiaojiPriceTv = null;
    target.remarksTv = null;
    target.remarksLayout = null;
    target.scrollView = null;
    target.tipsTv = null;
    target.totalPriceTv = null;
    target.youhuiLine = null;
    target.youhuiInfoTv = null;
    // Covers the same fields bound in the constructor; a new binding must be added in both places
    // or its view stays referenced after unbind.
    target.payTv = null;
  }
}
