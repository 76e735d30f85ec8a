/*
 * Connects an activity's view fields to the widgets of its inflated layout and later disconnects
 * them. The constructor looks up twenty views by resource id under the given root view and stores
 * each one in a field of the target. unbind() sets the same fields back to null and then drops the
 * target. unbind() may run only once per binding, after the constructor.
 */
package com.norsalia.users.activitys.youxuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;

public class YouWriteAppriseAct_ViewBinding<T extends YouWriteAppriseAct> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; a null value means the bindings have already been
   * cleared.
   */
  protected T target;

  /**
   * The layout under source must contain every id below with a compatible widget type, since each
   * required lookup throws instead of leaving a field null when its view is absent.
   */
  @UiThread
  public YouWriteAppriseAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // This view is looked up without a type argument, so no cast is applied to it.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'shopIv'", RoundedImageView.class);
    target.dispatchnameTv = Utils.findRequiredViewAsType(source, R.id.dispatchname_tv, "field 'dispatchnameTv'", TextView.class);
    target.dispatchtimeTv = Utils.findRequiredViewAsType(source, R.id.dispatchtime_tv, "field 'dispatchtimeTv'", TextView.class);
    target.shopPfRb = Utils.findRequiredViewAsType(source, R.id.shop_pf_rb, "field 'shopPfRb'", RatingBar.class);
    target.llRatingbar = Utils.findRequiredViewAsType(source, R.id.ll_ratingbar, "field 'llRatingbar'", LinearLayout.class);
    target.dispatchContentEt = Utils.findRequiredViewAsType(source, R.id.dispatch_content_et, "field 'dispatchContentEt'", EditText.class);
    target.dispatchCurrentLengthTv = Utils.findRequiredViewAsType(source, R.id.dispatch_current_length_tv, "field 'dispatchCurrentLengthTv'", TextView.class);
    target.llDispatchContent = Utils.findRequiredViewAsType(source, R.id.ll_dispatch_content, "field 'llDispatchContent'", LinearLayout.class);
    target.rlDispatch = Utils.findRequiredViewAsType(source, R.id.rl_dispatch, "field 'rlDispatch'", RelativeLayout.class);
    target.shopbnameTv = Utils.findRequiredViewAsType(source, R.id.shopbname_tv, "field 'shopbnameTv'", TextView.class);
    target.shoptimeTv = Utils.findRequiredViewAsType(source, R.id.shoptime_tv, "field 'shoptimeTv'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", RecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call this method so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from keeping references to views of a layout it no
    // longer uses.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.shopIv = null;
    target.dispatchnameTv = null;
    target.dispatchtimeTv = null;
    target.shopPfRb = null;
    target.llRatingbar = null;
    target.dispatchContentEt = null;
    target.dispatchCurrentLengthTv = null;
    target.llDispatchContent = null;
    target.rlDispatch = null;
    target.shopbnameTv = null;
    target.shoptimeTv = null;
    target.llShop = null;
    target.goodsRecycleView = null;

    // Clearing target comes last, after every field is reset, so any later unbind call fails at
    // the guard above.
    this.target = null;
  }
}
