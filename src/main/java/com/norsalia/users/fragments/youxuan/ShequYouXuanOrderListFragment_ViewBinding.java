/*
 * Looks up three views in an inflated layout by id, stores them on a fragment's fields, and clears
 * them again when the fragment unbinds.
 */
package com.norsalia.users.fragments.youxuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.users.R;
import com.norsalia.users.ui.DefineErrorLayout;

public class ShequYouXuanOrderListFragment_ViewBinding<T extends ShequYouXuanOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShequYouXuanOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and fails if the view is absent; the quoted text names the
    // field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.errorLayout = null;
    target.refreshView = null;

    // Clearing this is what lets the check above catch a second unbind.
    this.target = null;
  }
}
