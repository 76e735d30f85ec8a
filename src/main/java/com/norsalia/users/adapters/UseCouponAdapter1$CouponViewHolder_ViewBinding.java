/*
 * Binds the coupon row holder's view fields to child views inside an inflated row layout, and
 * later releases them. The constructor looks up each child by resource id and casts it to the
 * field's type, failing at once if any view is absent or of another type. unbind nulls every bound
 * field and then the stored target, so the holder no longer refers to the row's views. Call order
 * is one constructor call, then at most one unbind.
 */
package com.norsalia.users.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class UseCouponAdapter1$CouponViewHolder_ViewBinding<T extends UseCouponAdapter1.CouponViewHolder> implements Unbinder {
  /**
   * Holder whose fields were filled; null after unbind, which is what marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public UseCouponAdapter1$CouponViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only labels the failure message, so a missing or wrongly typed view is
    // reported under the field's name.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.upUseTv = Utils.findRequiredViewAsType(source, R.id.up_use_tv, "field 'upUseTv'", TextView.class);
    target.couponNameTv = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'couponNameTv'", TextView.class);
    target.couponDateTv = Utils.findRequiredViewAsType(source, R.id.coupon_date_tv, "field 'couponDateTv'", TextView.class);
    target.useUserTv = Utils.findRequiredViewAsType(source, R.id.use_user_tv, "field 'useUserTv'", TextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.check_iv, "field 'checkIv'", ImageView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.topLl = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'topLl'", LinearLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.touseTv = Utils.findRequiredViewAsType(source, R.id.touse_tv, "field 'touseTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyTv = null;
    target.upUseTv = null;
    target.couponNameTv = null;
    target.couponDateTv = null;
    target.useUserTv = null;
    target.checkIv = null;
    target.reasonTv = null;
    target.topLl = null;
    target.bottomLl = null;
    target.touseTv = null;

    // Cleared last, only after every field is released, so a throw above leaves the binding still
    // usable.
    this.target = null;
  }
}
