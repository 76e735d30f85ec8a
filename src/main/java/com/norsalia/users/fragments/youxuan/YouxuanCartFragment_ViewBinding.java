/*
 * Connects the views of a fragment's inflated layout to the view fields of a YouxuanCartFragment,
 * and later releases them. The constructor finds each view by resource id under the given root
 * view and assigns it to the matching field of the target. unbind drops the stored target and then
 * sets the same fields to null. unbind can succeed only once per binding object: a second call
 * finds the target already cleared and throws.
 */
package com.norsalia.users.fragments.youxuan;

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
import com.norsalia.users.ui.DefineErrorLayout;

/**
 * The type parameter lets a subclass of the fragment be bound while keeping its own type in
 * target.
 */
public class YouxuanCartFragment_ViewBinding<T extends YouxuanCartFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks this binding as
   * released, which unbind checks.
   */
  protected T target;

  /**
   * Must run on the UI thread because it reads the view hierarchy rooted at source.
   */
  @UiThread
  public YouxuanCartFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message includes the quoted field description if the
    // id is missing under source or the view is not of the requested class. A layout change that
    // drops or retypes one of these views therefore fails here, at bind time.
    target.rootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is looked up as a plain View with no type check, so a view of any class with this id
    // is accepted.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.ztdTv = Utils.findRequiredViewAsType(source, R.id.ztd_tv, "field 'ztdTv'", TextView.class);
    target.bjTv = Utils.findRequiredViewAsType(source, R.id.bj_tv, "field 'bjTv'", TextView.class);
    target.wcTv = Utils.findRequiredViewAsType(source, R.id.wc_tv, "field 'wcTv'", TextView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.allCheckIv = Utils.findRequiredViewAsType(source, R.id.all_check_iv, "field 'allCheckIv'", ImageView.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    target.hjPriceTv = Utils.findRequiredViewAsType(source, R.id.hj_price_tv, "field 'hjPriceTv'", TextView.class);
    target.jsPriceTv = Utils.findRequiredViewAsType(source, R.id.js_price_tv, "field 'jsPriceTv'", TextView.class);
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'priceLl'", LinearLayout.class);
    target.xdTv = Utils.findRequiredViewAsType(source, R.id.xd_tv, "field 'xdTv'", TextView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
    target.xdLl = Utils.findRequiredViewAsType(source, R.id.xd_ll, "field 'xdLl'", LinearLayout.class);
    target.shixiaoGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.shixiao_goods_num_tv, "field 'shixiaoGoodsNumTv'", TextView.class);
    target.clearShixiaoGoodsTv = Utils.findRequiredViewAsType(source, R.id.clear_shixiao_goods_tv, "field 'clearShixiaoGoodsTv'", TextView.class);
    target.shixiaoGoodsRv = Utils.findRequiredViewAsType(source, R.id.shixiao_goods_rv, "field 'shixiaoGoodsRv'", RecyclerView.class);
    target.shixiaoLl = Utils.findRequiredViewAsType(source, R.id.shixiao_ll, "field 'shixiaoLl'", LinearLayout.class);
    target.goodsLl = Utils.findRequiredViewAsType(source, R.id.goods_ll, "field 'goodsLl'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  /**
   * A subclass that overrides this must call super so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the binding is marked
    // released before the views are cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the fragment's references to the old views; code that reads them
    // after unbind sees null.
    target.rootLl = null;
    target.errorLayout = null;
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.ztdTv = null;
    target.bjTv = null;
    target.wcTv = null;
    target.goodsRv = null;
    target.allCheckIv = null;
    target.goodsNumTv = null;
    target.hjPriceTv = null;
    target.jsPriceTv = null;
    target.priceLl = null;
    target.xdTv = null;
    target.scTv = null;
    target.xdLl = null;
    target.shixiaoGoodsNumTv = null;
    target.clearShixiaoGoodsTv = null;
    target.shixiaoGoodsRv = null;
    target.shixiaoLl = null;
    target.goodsLl = null;
    target.nsv = null;
  }
}
