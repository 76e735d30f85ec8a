/*
 * Finds the close icon, code image and caption text in a ShowQrcodeDialog's content view and
 * assigns them to the dialog's fields, throwing if a view is missing or has the wrong type. unbind
 * nulls those fields and then the target, so a second call throws IllegalStateException instead of
 * passing silently.
 */
package com.norsalia.users.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class ShowQrcodeDialog_ViewBinding<T extends ShowQrcodeDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShowQrcodeDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
    target.qrcodeTv = Utils.findRequiredViewAsType(source, R.id.qrcode_tv, "field 'qrcodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeIv = null;
    target.qrcodeIv = null;
    target.qrcodeTv = null;

    this.target = null;
  }
}
