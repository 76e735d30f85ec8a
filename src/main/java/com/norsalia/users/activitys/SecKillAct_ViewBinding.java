/*
 * Finds the views of a SecKillAct layout under a source view and writes them into the activity's
 * fields, then clears those fields again in unbind. The constructor does every lookup at once, so
 * the layout must already be in place when it runs. The target reference is the only state the
 * constructor and unbind share, and unbind may run only once per binding.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

/**
 * The type is generic over T so that subclasses of SecKillAct can use the same binding; it writes
 * the target's fields directly, so those fields cannot be private.
 */
public class SecKillAct_ViewBinding<T extends SecKillAct> implements Unbinder {
  /**
   * This holds the activity between binding and unbinding; null means unbind has already run.
   */
  protected T target;

  @UiThread
  public SecKillAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches under source for the id, throws if the id is absent, and casts the view
    // to the given class; the quoted text names the field in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'homeTv'", TextView.class);
    target.shopcarTv = Utils.findRequiredViewAsType(source, R.id.shopcar_tv, "field 'shopcarTv'", TextView.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    target.hjPriceTv = Utils.findRequiredViewAsType(source, R.id.hj_price_tv, "field 'hjPriceTv'", TextView.class);
    target.jsPriceTv = Utils.findRequiredViewAsType(source, R.id.js_price_tv, "field 'jsPriceTv'", TextView.class);
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'priceLl'", LinearLayout.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    target.haveLl = Utils.findRequiredViewAsType(source, R.id.have_ll, "field 'haveLl'", LinearLayout.class);
    target.noneLl = Utils.findRequiredViewAsType(source, R.id.none_ll, "field 'noneLl'", LinearLayout.class);
    target.shopcarLl = Utils.findRequiredViewAsType(source, R.id.shopcar_ll, "field 'shopcarLl'", LinearLayout.class);
  }

  /**
   * Subclass bindings that override this method must call super so that these fields are cleared
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the views, so they can be released
    // even while the activity object stays reachable.
    target.backIv = null;
    target.titleTv = null;
    target.tablayout = null;
    target.recyclerView = null;
    target.homeTv = null;
    target.shopcarTv = null;
    target.goodsNumTv = null;
    target.hjPriceTv = null;
    target.jsPriceTv = null;
    target.priceLl = null;
    target.commitTv = null;
    target.haveLl = null;
    target.noneLl = null;
    target.shopcarLl = null;

    // Dropping the reference marks the binding as spent for the check above.
    this.target = null;
  }
}
