/*
 * Looks up seven views of a dialog's layout when constructed and stores them in the dialog's
 * fields, then clears those fields on unbind. The source view tree must hold every listed id.
 * Unbind can succeed only once, because it drops the target reference at its end.
 */
package com.norsalia.users.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class YouXuanChooseNumDialog_ViewBinding<T extends YouXuanChooseNumDialog> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public YouXuanChooseNumDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another class; the quoted text names
    // the field in that error.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", ImageView.class);
    target.jianTv = Utils.findRequiredViewAsType(source, R.id.jian_tv, "field 'jianTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.jiaTv = Utils.findRequiredViewAsType(source, R.id.jia_tv, "field 'jiaTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.priceTv = null;
    target.closeIv = null;
    target.sureTv = null;
    target.goodsIv = null;
    target.jianTv = null;
    target.numberTv = null;
    target.jiaTv = null;

    // Cleared last, after the fields, so any later unbind call hits the guard above.
    this.target = null;
  }
}
