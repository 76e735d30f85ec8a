/*
 * Connects a payment-success screen to its layout by looking up each view by resource id in the
 * constructor and storing it on the target. unbind() clears those same fields and then the target,
 * after which another unbind() call throws.
 */
package com.norsalia.users.activitys.youxuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class YouOrderPaySuccessAct_ViewBinding<T extends YouOrderPaySuccessAct> implements Unbinder {
  protected T target;

  @UiThread
  public YouOrderPaySuccessAct_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required and typed, so a missing id or a view of another class throws
    // while the binding is being built.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.checkorderTv = Utils.findRequiredViewAsType(source, R.id.checkorder_tv, "field 'checkorderTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.cashTitle = Utils.findRequiredViewAsType(source, R.id.cash_title, "field 'cashTitle'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
    target.touseTv = Utils.findRequiredViewAsType(source, R.id.touse_tv, "field 'touseTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target left by an earlier unbind() is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here, so no view reference outlives the
    // binding.
    target.backIv = null;
    target.titleTv = null;
    target.checkorderTv = null;
    target.moneyTv = null;
    target.cashTitle = null;
    target.dateTv = null;
    target.limitTv = null;
    target.touseTv = null;
    target.tipTv = null;

    // Once cleared, this binding cannot be reused; binding again needs a new instance.
    this.target = null;
  }
}
