/*
 * Binds seventeen views from a layout into fields of a RecycleOrderDetailAct instance and releases
 * them again, following ButterKnife's Unbinder pattern. The constructor must be given the source
 * view that contains every listed id. It assigns each lookup straight into the target's fields,
 * which therefore cannot be private. unbind() reverses this by nulling the same fields in the same
 * order. It then clears the stored target so that a repeated call throws instead of running twice.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;

public class RecycleOrderDetailAct_ViewBinding<T extends RecycleOrderDetailAct> implements Unbinder {
  /**
   * Set once in the constructor and reset to null by unbind(); its null state is the only record
   * that bindings were released.
   */
  protected T target;

  @UiThread
  public RecycleOrderDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // class, so a mismatched layout fails at binding time rather than on first use.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // Unlike the others, titleFg is fetched without a type check and stays a plain View, so any
    // view class under that id is accepted.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.linTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", RoundedImageView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.doorTimeTv = Utils.findRequiredViewAsType(source, R.id.door_time_tv, "field 'doorTimeTv'", TextView.class);
    target.doorAddressTv = Utils.findRequiredViewAsType(source, R.id.door_address_tv, "field 'doorAddressTv'", TextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.commitTimeTv = Utils.findRequiredViewAsType(source, R.id.commit_time_tv, "field 'commitTimeTv'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.freeTv = Utils.findRequiredViewAsType(source, R.id.free_tv, "field 'freeTv'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the message shows the state rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so a field added to one list must be
    // added to the other.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.linTitle = null;
    target.goodsImg = null;
    target.goodNameTv = null;
    target.doorTimeTv = null;
    target.doorAddressTv = null;
    target.orderCodeTv = null;
    target.commitTimeTv = null;
    target.btn = null;
    target.orderStatusTv = null;
    target.freeTv = null;
    target.sendTv = null;

    // Dropping the reference after the fields are cleared releases the binding's hold on the
    // target.
    this.target = null;
  }
}
