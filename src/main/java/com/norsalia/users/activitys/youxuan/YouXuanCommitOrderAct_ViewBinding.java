/*
 * Looks up seventeen views by resource ID inside a source view and stores each, cast to its
 * expected widget type, into the matching field of a YouXuanCommitOrderAct or subclass. unbind
 * later sets those same fields to null. The constructor does all binding at once; unbind may
 * succeed only once per instance, because it drops the stored target and a second call throws
 * IllegalStateException.
 */
package com.norsalia.users.activitys.youxuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

/**
 * The type parameter lets a subclass of YouXuanCommitOrderAct be bound with this same class.
 */
public class YouXuanCommitOrderAct_ViewBinding<T extends YouXuanCommitOrderAct> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public YouXuanCommitOrderAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is absent from source or the view is not of
    // the given class. The quoted string names the field in that error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.pickNameTv = Utils.findRequiredViewAsType(source, R.id.pick_name_tv, "field 'pickNameTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
    target.pickPlaceTv = Utils.findRequiredViewAsType(source, R.id.pick_place_tv, "field 'pickPlaceTv'", TextView.class);
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.change_tv, "field 'changeTv'", TextView.class);
    target.pickTimeTv = Utils.findRequiredViewAsType(source, R.id.pick_time_tv, "field 'pickTimeTv'", TextView.class);
    target.goodNumTv = Utils.findRequiredViewAsType(source, R.id.good_num_tv, "field 'goodNumTv'", TextView.class);
    target.goodsListRv = Utils.findRequiredViewAsType(source, R.id.goods_list_rv, "field 'goodsListRv'", RecyclerView.class);
    target.goodTotalPrice = Utils.findRequiredViewAsType(source, R.id.good_total_price, "field 'goodTotalPrice'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discountPrice'", TextView.class);
    target.remarksTv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarksTv'", TextView.class);
    target.remarksLayout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarksLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.pickAddressTv = Utils.findRequiredViewAsType(source, R.id.pick_address_tv, "field 'pickAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field releases the activity's references to the layout's views.
    target.backIv = null;
    target.titleTv = null;
    target.pickNameTv = null;
    target.editTv = null;
    target.pickPlaceTv = null;
    target.changeTv = null;
    target.pickTimeTv = null;
    target.goodNumTv = null;
    target.goodsListRv = null;
    target.goodTotalPrice = null;
    target.discountPrice = null;
    target.remarksTv = null;
    target.remarksLayout = null;
    target.scrollView = null;
    target.totalPriceTv = null;
    target.payTv = null;
    target.pickAddressTv = null;

    // Clearing target makes any later unbind call fail the guard above.
    this.target = null;
  }
}
