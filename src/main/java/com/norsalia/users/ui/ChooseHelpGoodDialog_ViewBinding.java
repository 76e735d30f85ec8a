/*
 * Looks up four views by id inside a given root view and stores them into fields of a
 * ChooseHelpGoodDialog, then sets those fields back to null on unbind. The constructor binds and
 * must run on the UI thread before the dialog reads the fields; unbind may run once, and a second
 * call throws.
 */
package com.norsalia.users.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class ChooseHelpGoodDialog_ViewBinding<T extends ChooseHelpGoodDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseHelpGoodDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the stated
    // class; the quoted text names the field in that error.
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recyclerView, "field 'typeRecyclerView'", RecyclerView.class);
    target.specialTip = Utils.findRequiredViewAsType(source, R.id.special_tip, "field 'specialTip'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'closeTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling drops the dialog's references to the views so they are not held past unbinding.
    target.typeRecyclerView = null;
    target.specialTip = null;
    target.sureBtn = null;
    target.closeTv = null;

    this.target = null;
  }
}
