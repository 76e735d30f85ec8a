/*
 * Connects a screen object to the views of its inflated layout and later disconnects them. The
 * constructor looks up 54 views by resource id under a given root view and stores each one in a
 * matching field of the target. unbind sets those same 54 fields to null and then drops this
 * object's reference to the target. Binding must happen before unbinding, unbind works only once
 * per binding, and both steps are marked for the UI thread.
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

import com.norsalia.users.R;
import com.norsalia.users.ui.CountTimerTextView;

/**
 * Generic over T so that a subclass of YouxuanOrderDetailAct can also be bound. The target's
 * fields are assigned directly, so they must be visible from this package.
 */
public class YouxuanOrderDetailAct_ViewBinding<T extends YouxuanOrderDetailAct> implements Unbinder {
  /**
   * Holds the bound screen from construction until unbind. It is null afterwards, which is how a
   * repeated unbind call is detected.
   */
  protected T target;

  /**
   * Binds eagerly: each lookup runs once, here, against source. Every id is required, so a layout
   * missing any one of them makes construction throw partway through. Fields assigned before the
   * failing lookup stay set and later fields stay untouched.
   */
  @UiThread
  public YouxuanOrderDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType searches source's view hierarchy for the id and casts the
    // result to the given class. If the view is absent or of another type, it throws an
    // IllegalStateException whose message includes the quoted description, for example "field
    // 'backIv'", naming the field to check against the layout.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // Looked up without a type check, so any widget class with this id is accepted and titleFg is
    // stored as a plain View.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.orderstatusTv = Utils.findRequiredViewAsType(source, R.id.orderstatus_tv, "field 'orderstatusTv'", TextView.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
    target.ztmLl = Utils.findRequiredViewAsType(source, R.id.ztm_ll, "field 'ztmLl'", LinearLayout.class);
    target.ztsjTv = Utils.findRequiredViewAsType(source, R.id.ztsj_tv, "field 'ztsjTv'", TextView.class);
    target.qhdhTv = Utils.findRequiredViewAsType(source, R.id.qhdh_tv, "field 'qhdhTv'", TextView.class);
    target.ztdTv = Utils.findRequiredViewAsType(source, R.id.ztd_tv, "field 'ztdTv'", TextView.class);
    target.ztdzTv = Utils.findRequiredViewAsType(source, R.id.ztdz_tv, "field 'ztdzTv'", TextView.class);
    target.tznameTv = Utils.findRequiredViewAsType(source, R.id.tzname_tv, "field 'tznameTv'", TextView.class);
    target.callLl = Utils.findRequiredViewAsType(source, R.id.call_ll, "field 'callLl'", LinearLayout.class);
    target.tzLl = Utils.findRequiredViewAsType(source, R.id.tz_ll, "field 'tzLl'", LinearLayout.class);
    target.ztLl = Utils.findRequiredViewAsType(source, R.id.zt_ll, "field 'ztLl'", LinearLayout.class);
    // Only the RecyclerView itself is bound here; no adapter or layout manager is set, so the
    // screen has to attach them before the list can show items.
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.goodsnumTv = Utils.findRequiredViewAsType(source, R.id.goodsnum_tv, "field 'goodsnumTv'", TextView.class);
    target.moreLl = Utils.findRequiredViewAsType(source, R.id.more_ll, "field 'moreLl'", LinearLayout.class);
    target.zfssTv = Utils.findRequiredViewAsType(source, R.id.zfss_tv, "field 'zfssTv'", TextView.class);
    target.zfssLl = Utils.findRequiredViewAsType(source, R.id.zfss_ll, "field 'zfssLl'", LinearLayout.class);
    target.spjeTv = Utils.findRequiredViewAsType(source, R.id.spje_tv, "field 'spjeTv'", TextView.class);
    target.spjeLl = Utils.findRequiredViewAsType(source, R.id.spje_ll, "field 'spjeLl'", LinearLayout.class);
    target.yhjeTv = Utils.findRequiredViewAsType(source, R.id.yhje_tv, "field 'yhjeTv'", TextView.class);
    target.yhjeLl = Utils.findRequiredViewAsType(source, R.id.yhje_ll, "field 'yhjeLl'", LinearLayout.class);
    target.sfjeTv = Utils.findRequiredViewAsType(source, R.id.sfje_tv, "field 'sfjeTv'", TextView.class);
    target.sfjeLl = Utils.findRequiredViewAsType(source, R.id.sfje_ll, "field 'sfjeLl'", LinearLayout.class);
    target.ddbhTv = Utils.findRequiredViewAsType(source, R.id.ddbh_tv, "field 'ddbhTv'", TextView.class);
    target.ddbhLl = Utils.findRequiredViewAsType(source, R.id.ddbh_ll, "field 'ddbhLl'", LinearLayout.class);
    target.xdsjTv = Utils.findRequiredViewAsType(source, R.id.xdsj_tv, "field 'xdsjTv'", TextView.class);
    target.xdsjLl = Utils.findRequiredViewAsType(source, R.id.xdsj_ll, "field 'xdsjLl'", LinearLayout.class);
    target.ddbzTv = Utils.findRequiredViewAsType(source, R.id.ddbz_tv, "field 'ddbzTv'", TextView.class);
    target.ddbzLl = Utils.findRequiredViewAsType(source, R.id.ddbz_ll, "field 'ddbzLl'", LinearLayout.class);
    target.pjTv = Utils.findRequiredViewAsType(source, R.id.pj_tv, "field 'pjTv'", TextView.class);
    target.fxddTv = Utils.findRequiredViewAsType(source, R.id.fxdd_tv, "field 'fxddTv'", TextView.class);
    target.btnsLl = Utils.findRequiredViewAsType(source, R.id.btns_ll, "field 'btnsLl'", LinearLayout.class);
    // The only field cast to the app's own CountTimerTextView. If the layout declares this id as
    // an ordinary TextView, the type check fails here at bind time rather than later on use.
    target.sysjTv = Utils.findRequiredViewAsType(source, R.id.sysj_tv, "field 'sysjTv'", CountTimerTextView.class);
    target.qxddTv = Utils.findRequiredViewAsType(source, R.id.qxdd_tv, "field 'qxddTv'", TextView.class);
    target.ljzfTv = Utils.findRequiredViewAsType(source, R.id.ljzf_tv, "field 'ljzfTv'", TextView.class);
    // The field name and the id are spelled differently (moreGoodsNumTv and more_goodsnum_tv).
    // Only this line links them, so renaming either side means editing it.
    target.moreGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.more_goodsnum_tv, "field 'moreGoodsNumTv'", TextView.class);
    target.payLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    target.cneeNameTv = Utils.findRequiredViewAsType(source, R.id.cnee_name_tv, "field 'cneeNameTv'", TextView.class);
    target.cneePhoneTv = Utils.findRequiredViewAsType(source, R.id.cnee_phone_tv, "field 'cneePhoneTv'", TextView.class);
    target.cneeAddressTv = Utils.findRequiredViewAsType(source, R.id.cnee_address_tv, "field 'cneeAddressTv'", TextView.class);
    target.ztmTv = Utils.findRequiredViewAsType(source, R.id.ztm_tv, "field 'ztmTv'", TextView.class);
    target.selectTimeTv = Utils.findRequiredViewAsType(source, R.id.select_time_tv, "field 'selectTimeTv'", TextView.class);
    target.psLl = Utils.findRequiredViewAsType(source, R.id.ps_ll, "field 'psLl'", LinearLayout.class);
    target.ztsjLl = Utils.findRequiredViewAsType(source, R.id.ztsj_ll, "field 'ztsjLl'", LinearLayout.class);
    target.qhdhLl = Utils.findRequiredViewAsType(source, R.id.qhdh_ll, "field 'qhdhLl'", LinearLayout.class);
    // Like titleFg, bound as an untyped View with no class check.
    target.moreFg = Utils.findRequiredView(source, R.id.more_fg, "field 'moreFg'");
    target.psfTv = Utils.findRequiredViewAsType(source, R.id.psf_tv, "field 'psfTv'", TextView.class);
    target.psfLl = Utils.findRequiredViewAsType(source, R.id.psf_ll, "field 'psfLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently succeeding, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same 54 fields the constructor assigned, in the same order. A field added to the
    // constructor must also be added to this list, or it will keep its view after unbind.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.orderstatusTv = null;
    target.codeIv = null;
    target.ztmLl = null;
    target.ztsjTv = null;
    target.qhdhTv = null;
    target.ztdTv = null;
    target.ztdzTv = null;
    target.tznameTv = null;
    target.callLl = null;
    target.tzLl = null;
    target.ztLl = null;
    target.goodsRv = null;
    target.goodsnumTv = null;
    target.moreLl = null;
    target.zfssTv = null;
    target.zfssLl = null;
    target.spjeTv = null;
    target.spjeLl = null;
    target.yhjeTv = null;
    target.yhjeLl = null;
    target.sfjeTv = null;
    target.sfjeLl = null;
    target.ddbhTv = null;
    target.ddbhLl = null;
    target.xdsjTv = null;
    target.xdsjLl = null;
    target.ddbzTv = null;
    target.ddbzLl = null;
    target.pjTv = null;
    target.fxddTv = null;
    target.btnsLl = null;
    target.sysjTv = null;
    target.qxddTv = null;
    target.ljzfTv = null;
    target.moreGoodsNumTv = null;
    target.payLl = null;
    target.cneeNameTv = null;
    target.cneePhoneTv = null;
    target.cneeAddressTv = null;
    target.ztmTv = null;
    target.selectTimeTv = null;
    target.psLl = null;
    target.ztsjLl = null;
    target.qhdhLl = null;
    target.moreFg = null;
    target.psfTv = null;
    target.psfLl = null;

    // Cleared last, after the target's fields, so the guard above trips on any later call.
    this.target = null;
  }
}
