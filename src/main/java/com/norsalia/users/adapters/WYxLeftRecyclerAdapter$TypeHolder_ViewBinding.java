/*
 * Binds a category holder's title, image, count and container fields to views in its row layout,
 * then releases them. Each lookup fails if the id is missing or the view is of another type.
 * unbind nulls the fields and the target, and a repeated unbind throws.
 */
package com.norsalia.users.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class WYxLeftRecyclerAdapter$TypeHolder_ViewBinding<T extends WYxLeftRecyclerAdapter.TypeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WYxLeftRecyclerAdapter$TypeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    // The field is named hotImg but is bound to the view with id img.
    target.hotImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'hotImg'", ImageView.class);
    target.typeNumberTv = Utils.findRequiredViewAsType(source, R.id.type_number_tv, "field 'typeNumberTv'", TextView.class);
    // The container is looked up as a FrameLayout, so the layout's type_rl view must be one or a
    // subclass of it.
    target.typeRl = Utils.findRequiredViewAsType(source, R.id.type_rl, "field 'typeRl'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeTv = null;
    target.hotImg = null;
    target.typeNumberTv = null;
    target.typeRl = null;

    // With target null, any later unbind call throws at the check above.
    this.target = null;
  }
}
