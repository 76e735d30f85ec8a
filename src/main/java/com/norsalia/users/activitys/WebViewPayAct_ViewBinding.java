/*
 * Binds five views from a root view into WebViewPayAct fields, including the custom X5WebView, and
 * clears them in unbind. The binding keeps the activity until unbind, which can succeed only once.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;
import com.norsalia.users.ui.X5WebView;

public class WebViewPayAct_ViewBinding<T extends WebViewPayAct> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewPayAct_ViewBinding(T target, View source) {
    this.target = target;

    target.title_ll = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'title_ll'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    // The view at tencet_tbs_webview must be an X5WebView or a subclass, otherwise binding throws
    // IllegalStateException naming this field.
    target.tencetTbsWebview = Utils.findRequiredViewAsType(source, R.id.tencet_tbs_webview, "field 'tencetTbsWebview'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_ll = null;
    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.tencetTbsWebview = null;

    // Clearing the reference arms the guard above and releases the activity from this binding.
    this.target = null;
  }
}
