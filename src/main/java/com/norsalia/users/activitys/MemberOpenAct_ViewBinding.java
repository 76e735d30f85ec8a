/*
 * Finds sixteen views of the member-opening screen in a root view by resource id and stores each
 * in the matching field of the target activity, then sets those fields back to null on unbind. The
 * constructor must run before the target reads any of these fields, and unbind works only once per
 * binding.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;

public class MemberOpenAct_ViewBinding<T extends MemberOpenAct> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public MemberOpenAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each Butter Knife lookup throws if the id is not found under source or the view is not of
    // the requested class; the quoted string names the field in that error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", RoundedImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.isMemberTv = Utils.findRequiredViewAsType(source, R.id.is_member_tv, "field 'isMemberTv'", TextView.class);
    target.memberTypeLl = Utils.findRequiredViewAsType(source, R.id.member_type_ll, "field 'memberTypeLl'", LinearLayout.class);
    target.cashRecycleView = Utils.findRequiredViewAsType(source, R.id.cash_recycleView, "field 'cashRecycleView'", RecyclerView.class);
    target.openBtn = Utils.findRequiredViewAsType(source, R.id.open_btn, "field 'openBtn'", Button.class);
    target.dateTip = Utils.findRequiredViewAsType(source, R.id.date_tip, "field 'dateTip'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.waitOpenLl = Utils.findRequiredViewAsType(source, R.id.wait_open_ll, "field 'waitOpenLl'", LinearLayout.class);
    // A second recycler view and layout with their own ids, bound separately from cashRecycleView
    // and memberTypeLl.
    target.cashRecycleView1 = Utils.findRequiredViewAsType(source, R.id.cash_recycleView1, "field 'cashRecycleView1'", RecyclerView.class);
    target.memberTypeLl1 = Utils.findRequiredViewAsType(source, R.id.member_type_ll1, "field 'memberTypeLl1'", LinearLayout.class);
    target.alreadyOpenLl = Utils.findRequiredViewAsType(source, R.id.already_open_ll, "field 'alreadyOpenLl'", LinearLayout.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", RoundedImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one nulls this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the views, so the activity does not
    // keep them reachable after unbinding.
    target.backIv = null;
    target.headIv = null;
    target.nicknameTv = null;
    target.isMemberTv = null;
    target.memberTypeLl = null;
    target.cashRecycleView = null;
    target.openBtn = null;
    target.dateTip = null;
    target.countTv = null;
    target.waitOpenLl = null;
    target.cashRecycleView1 = null;
    target.memberTypeLl1 = null;
    target.alreadyOpenLl = null;
    target.shareIv = null;
    target.tipTv = null;
    target.bannerIv = null;

    this.target = null;
  }
}
