/*
 * Binds seven views of a CouponDialog from a root view and sends clicks on the close image and the
 * confirm text to the dialog's onViewClicked. The two clickable views are also kept in fields of
 * this binding, so unbind can remove their listeners after clearing the dialog's fields. The
 * constructor must run before unbind, and unbind only once.
 */
package com.norsalia.users.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class CouponDialog_ViewBinding<T extends CouponDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the close view so unbind can detach its listener; the dialog's own close_iv field is
   * nulled separately.
   */
  private View view2131231127;

  private View view2131233027;

  @UiThread
  public CouponDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because the same reference is cast into the field, saved
    // here and given a listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'onViewClicked'");
    target.close_iv = Utils.castView(view, R.id.close_iv, "field 'close_iv'", ImageView.class);
    view2131231127 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession. Both listeners pass the
    // clicked view, so onViewClicked can tell close from confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.before_price = Utils.findRequiredViewAsType(source, R.id.before_price, "field 'before_price'", TextView.class);
    target.after_price = Utils.findRequiredViewAsType(source, R.id.after_price, "field 'after_price'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // Reuses the local view for the second clickable view, sure_tv.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClicked'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    view2131233027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close_iv = null;
    target.before_price = null;
    target.after_price = null;
    target.tv_desc = null;
    target.sure_tv = null;
    target.dialogTitleTv = null;
    target.llTitle = null;

    // The listeners capture target, so they are removed to stop the views keeping the dialog
    // reachable.
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131233027.setOnClickListener(null);
    view2131233027 = null;

    // Cleared last, so a repeated unbind throws at the guard instead of touching the now-null view
    // fields.
    this.target = null;
  }
}
