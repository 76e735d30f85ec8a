/*
 * Looks up twelve views in a layout by resource id and assigns each to the matching field of a
 * ClassifyFragment, then sets those same fields back to null on unbind. All binding happens in the
 * constructor, so the fragment's view fields hold views only between construction and unbind().
 * The stored target doubles as the bound/unbound flag, which makes unbind() a one-shot call.
 */
package com.norsalia.users.fragments.youxuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.users.R;
import com.norsalia.users.ui.ClearEditText;
import com.norsalia.users.ui.DefineErrorLayout;

public class ClassifyFragment_ViewBinding<T extends ClassifyFragment> implements Unbinder {
  /**
   * Fragment whose fields get filled; null once unbind() has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ClassifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // with the quoted field name in the message, so a layout missing any of these views fails here
    // instead of leaving a null field.
    target.leftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'leftRv'", RecyclerView.class);
    target.rightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchBackIv = Utils.findRequiredViewAsType(source, R.id.search_back_iv, "field 'searchBackIv'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearEditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", LinearLayout.class);
    target.hotSearchFlagFl = Utils.findRequiredViewAsType(source, R.id.hot_search_flag_fl, "field 'hotSearchFlagFl'", FlowLayout.class);
    target.hotSearchLl = Utils.findRequiredViewAsType(source, R.id.hot_search_ll, "field 'hotSearchLl'", LinearLayout.class);
    target.searchGoodsRv = Utils.findRequiredViewAsType(source, R.id.search_goods_rv, "field 'searchGoodsRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call ends here, since the reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the fragment outlive its layout without keeping those
    // views reachable.
    target.leftRv = null;
    target.rightRv = null;
    target.refreshLayout = null;
    target.searchBackIv = null;
    target.searchEt = null;
    target.searchTv = null;
    target.shopLayout = null;
    target.hotSearchFlagFl = null;
    target.hotSearchLl = null;
    target.searchGoodsRv = null;
    target.errorLayout = null;
    target.searchLayout = null;

    this.target = null;
  }
}
