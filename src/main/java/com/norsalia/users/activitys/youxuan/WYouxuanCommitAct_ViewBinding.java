/*
 * Connects an order-confirmation screen to its layout by finding each view in a source View by
 * resource id and storing it in a field of the target screen. The constructor fills all the fields
 * at once, and unbind() later sets them to null so the screen no longer holds its views. The two
 * calls must come in that order, and unbind() may run only once per binding.
 */
package com.norsalia.users.activitys.youxuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class WYouxuanCommitAct_ViewBinding<T extends WYouxuanCommitAct> implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value means the bindings have already been
   * cleared.
   */
  protected T target;

  @UiThread
  public WYouxuanCommitAct_ViewBinding(T target, View source) {
    // The target is stored before any lookup so that unbind() can later reach the same object it
    // filled.
    this.target = target;

    // Each required lookup throws if the id is missing from the source view or if the view found
    // is not of the requested class; the quoted field name appears in that error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // This view is kept as a plain View, so it is looked up without a type check or cast.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.pickTimeTv = Utils.findRequiredViewAsType(source, R.id.pick_time_tv, "field 'pickTimeTv'", TextView.class);
    target.goodNumTv = Utils.findRequiredViewAsType(source, R.id.good_num_tv, "field 'goodNumTv'", TextView.class);
    // The list and scroll container come from the support library, so the layout must declare
    // those exact support classes or the typed lookup fails.
    target.goodsListRv = Utils.findRequiredViewAsType(source, R.id.goods_list_rv, "field 'goodsListRv'", RecyclerView.class);
    target.goodTotalPrice = Utils.findRequiredViewAsType(source, R.id.good_total_price, "field 'goodTotalPrice'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discountPrice'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
    target.remarksTv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarksTv'", TextView.class);
    target.remarksLayout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarksLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.chooseAddressBt = Utils.findRequiredViewAsType(source, R.id.choose_address_bt, "field 'chooseAddressBt'", Button.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    target.addressMainLayout = Utils.findRequiredViewAsType(source, R.id.address_main_layout, "field 'addressMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding fails here instead of silently nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the screen's references to its views, so they can be released
    // once the screen is gone.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.pickTimeTv = null;
    target.goodNumTv = null;
    target.goodsListRv = null;
    target.goodTotalPrice = null;
    target.discountPrice = null;
    target.freightTv = null;
    target.remarksTv = null;
    target.remarksLayout = null;
    target.scrollView = null;
    target.totalPriceTv = null;
    target.payTv = null;
    target.chooseAddressBt = null;
    target.addressTv = null;
    target.nameTv = null;
    target.telTv = null;
    target.addressMainLayout = null;

    // Dropping the target is what makes the guard above reject any later call.
    this.target = null;
  }
}
