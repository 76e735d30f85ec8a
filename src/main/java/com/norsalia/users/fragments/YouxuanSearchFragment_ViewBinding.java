/*
 * Binds a YouxuanSearchFragment's view fields to views inside a root view, then clears them again.
 * The constructor looks up each field's view by resource id under the source view, casts it to the
 * field's type and keeps the fragment as target. Calling unbind sets every field the constructor
 * filled back to null and drops the target. Unbind is meant to run once after construction, and a
 * second call throws.
 */
package com.norsalia.users.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.users.R;
import com.norsalia.users.ui.DefineErrorLayout;

public class YouxuanSearchFragment_ViewBinding<T extends YouxuanSearchFragment> implements Unbinder {
  /**
   * Set only between construction and unbind; null here marks the bindings as cleared, which the
   * guard in unbind checks.
   */
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is not found under source or
   * the view is not of the given class, and the quoted text names the field in that error. Fields
   * are assigned in order, so a failure partway through leaves the earlier fields already set on
   * the target.
   */
  @UiThread
  public YouxuanSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.radioPrice = Utils.findRequiredViewAsType(source, R.id.radio_price, "field 'radioPrice'", RadioButton.class);
    target.radioSale = Utils.findRequiredViewAsType(source, R.id.radio_sale, "field 'radioSale'", RadioButton.class);
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shopRv'", RecyclerView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_srv, "field 'refreshView'", SmartRefreshLayout.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'homeTv'", TextView.class);
    target.shopcarTv = Utils.findRequiredViewAsType(source, R.id.shopcar_tv, "field 'shopcarTv'", TextView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    target.shopcarLl = Utils.findRequiredViewAsType(source, R.id.shopcar_ll, "field 'shopcarLl'", LinearLayout.class);
    target.haveLl = Utils.findRequiredViewAsType(source, R.id.have_ll, "field 'haveLl'", LinearLayout.class);
    target.noneLl = Utils.findRequiredViewAsType(source, R.id.none_ll, "field 'noneLl'", LinearLayout.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    target.hjPriceTv = Utils.findRequiredViewAsType(source, R.id.hj_price_tv, "field 'hjPriceTv'", TextView.class);
    target.jsPriceTv = Utils.findRequiredViewAsType(source, R.id.js_price_tv, "field 'jsPriceTv'", TextView.class);
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'priceLl'", LinearLayout.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.noSearchTv = Utils.findRequiredViewAsType(source, R.id.no_search_tv, "field 'noSearchTv'", TextView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a repeated unbind fail at once instead of quietly running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to these views, so the view hierarchy is
    // not kept reachable through the fragment.
    target.radioPrice = null;
    target.radioSale = null;
    target.shopRv = null;
    target.contentLl = null;
    target.errorLayout = null;
    target.refreshView = null;
    target.homeTv = null;
    target.shopcarTv = null;
    target.commitTv = null;
    target.shopcarLl = null;
    target.haveLl = null;
    target.noneLl = null;
    target.goodsNumTv = null;
    target.hjPriceTv = null;
    target.jsPriceTv = null;
    target.priceLl = null;
    target.radio = null;
    target.noSearchTv = null;
    target.recommendTv = null;

    // Cleared last, after the fields, so the guard above trips on any later call and the binding
    // no longer holds the fragment.
    this.target = null;
  }
}
