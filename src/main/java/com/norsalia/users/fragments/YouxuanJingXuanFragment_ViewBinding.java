/*
 * Generated ButterKnife binding for YouxuanJingXuanFragment: the constructor fills nine fragment
 * fields with views found by id in the given root view, and unbind nulls the same nine fields. The
 * binding holds the fragment until unbind, then clears its reference, so each instance can be
 * unbound exactly once.
 */
package com.norsalia.users.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.users.R;
import com.norsalia.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;

public class YouxuanJingXuanFragment_ViewBinding<T extends YouxuanJingXuanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YouxuanJingXuanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if a view is missing or has a different class than expected,
    // construction fails with an exception that names the field, so the layout must contain all
    // nine ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
    // The field configRv is bound to the view with id jrbp_rv, so the field name and the layout id
    // differ here.
    target.configRv = Utils.findRequiredViewAsType(source, R.id.jrbp_rv, "field 'configRv'", RecyclerView.class);
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    target.jrbqLl = Utils.findRequiredViewAsType(source, R.id.jrbq_ll, "field 'jrbqLl'", LinearLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.bannerLl = Utils.findRequiredViewAsType(source, R.id.banner_ll, "field 'bannerLl'", FrameLayout.class);
    target.seckillLayout = Utils.findRequiredViewAsType(source, R.id.seckill_layout, "field 'seckillLayout'", LinearLayout.class);
    target.seckillTv = Utils.findRequiredViewAsType(source, R.id.seckill_tv, "field 'seckillTv'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field keeps the fragment from holding views after its view is destroyed;
    // the list must match the nine fields assigned in the constructor.
    target.banner = null;
    target.configRv = null;
    target.recommendRv = null;
    target.jrbqLl = null;
    target.refreshView = null;
    target.bannerLl = null;
    target.seckillLayout = null;
    target.seckillTv = null;
    target.errorLayout = null;

    // Clearing target last is what makes any later unbind call hit the check above and throw.
    this.target = null;
  }
}
