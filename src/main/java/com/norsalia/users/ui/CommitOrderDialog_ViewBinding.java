/*
 * Fills six view fields of a CommitOrderDialog from a root view and clears them again on unbind.
 * These are the pick time, place, distance and detail address text views and the change and finish
 * buttons. Between the two calls the binding keeps the dialog in target, and unbind can succeed
 * only once.
 */
package com.norsalia.users.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class CommitOrderDialog_ViewBinding<T extends CommitOrderDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CommitOrderDialog_ViewBinding(T target, View source) {
    // Stored first so unbind later clears the same dialog's fields.
    this.target = target;

    // Each lookup throws if its id is missing or the view has another widget type. A layout
    // lacking, say, distance_tv stops construction there, with pickTimeTv and pickPlaceTv already
    // set.
    target.pickTimeTv = Utils.findRequiredViewAsType(source, R.id.pick_time_tv, "field 'pickTimeTv'", TextView.class);
    target.pickPlaceTv = Utils.findRequiredViewAsType(source, R.id.pick_place_tv, "field 'pickPlaceTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change_btn, "field 'changeBtn'", Button.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", Button.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detailAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After one unbind target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickTimeTv = null;
    target.pickPlaceTv = null;
    target.distanceTv = null;
    target.changeBtn = null;
    target.finishBtn = null;
    target.detailAddressTv = null;

    // Clearing this.target is what makes the guard above fire on a second call.
    this.target = null;
  }
}
