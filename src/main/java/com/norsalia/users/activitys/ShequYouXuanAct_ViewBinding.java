/*
 * Connects fields of a ShequYouXuanAct instance to views in an inflated layout, then releases
 * those links later. The constructor resolves each view by resource id under the given source view
 * and stores it in the matching field of the target. unbind reverses that by nulling every bound
 * field and the stored target. Calls must come in order: construct once, then unbind at most once.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class ShequYouXuanAct_ViewBinding<T extends ShequYouXuanAct> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public ShequYouXuanAct_ViewBinding(T target, View source) {
    // Stored first so that unbind can later reach the same fields.
    this.target = target;

    // Each lookup searches the source view tree for the id and casts the result to the given
    // class; a missing view fails the binding, and the quoted text names the field in the error.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.shopcarLl = Utils.findRequiredViewAsType(source, R.id.shopcar_ll, "field 'shopcarLl'", LinearLayout.class);
    target.radioMain = Utils.findRequiredViewAsType(source, R.id.radio_main, "field 'radioMain'", RadioButton.class);
    target.radioOrder = Utils.findRequiredViewAsType(source, R.id.radio_order, "field 'radioOrder'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.radioClassify = Utils.findRequiredViewAsType(source, R.id.radio_classify, "field 'radioClassify'", RadioButton.class);
    target.radioShopcar = Utils.findRequiredViewAsType(source, R.id.radio_shopcar, "field 'radioShopcar'", RadioButton.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    target.hjPriceTv = Utils.findRequiredViewAsType(source, R.id.hj_price_tv, "field 'hjPriceTv'", TextView.class);
    target.jsPriceTv = Utils.findRequiredViewAsType(source, R.id.js_price_tv, "field 'jsPriceTv'", TextView.class);
    target.cartnumTv = Utils.findRequiredViewAsType(source, R.id.cartnum_tv, "field 'cartnumTv'", TextView.class);
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'priceLl'", LinearLayout.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call therefore throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field stops the target from holding on to views after teardown.
    target.contentLl = null;
    target.shopcarLl = null;
    target.radioMain = null;
    target.radioOrder = null;
    target.rg = null;
    target.radioClassify = null;
    target.radioShopcar = null;
    target.commitTv = null;
    target.goodsNumTv = null;
    target.hjPriceTv = null;
    target.jsPriceTv = null;
    target.cartnumTv = null;
    target.priceLl = null;
    target.fragment = null;

    // Clearing the target here is what makes any later unbind call hit the guard above.
    this.target = null;
  }
}
