/*
 * Binds nine views from a layout to fields of a TbShopWebViewAct, and later clears them. The
 * constructor finds each view by id under the source view and casts it to the field's type. Then
 * unbind sets the same fields to null and drops the target, so it can run only once after
 * construction.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class TbShopWebViewAct_ViewBinding<T extends TbShopWebViewAct> implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public TbShopWebViewAct_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or a wrong type makes this lookup throw, and the quoted field name appears in
    // that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.tencetTbsWebview = Utils.findRequiredViewAsType(source, R.id.tencet_tbs_webview, "field 'tencetTbsWebview'", WebView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.searchCommLl = Utils.findRequiredViewAsType(source, R.id.search_comm_ll, "field 'searchCommLl'", LinearLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", LinearLayout.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", LinearLayout.class);
    target.buyLl = Utils.findRequiredViewAsType(source, R.id.buy_ll, "field 'buyLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.tencetTbsWebview = null;
    target.tipTv = null;
    target.searchCommLl = null;
    target.shareBtn = null;
    target.buyBtn = null;
    target.buyLl = null;

    // Clearing the reference marks the bindings as released.
    this.target = null;
  }
}
