/*
 * Wires the door-recycle screen's views into fields of an activity, and later clears them. The
 * constructor looks up each view by resource id inside the given root view and assigns it to the
 * matching field on the target. unbind reverses this by nulling the same fields, so the activity
 * stops holding references to its views. The constructor must run first, and unbind may run only
 * once per instance.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;
import com.norsalia.users.ui.DefineErrorLayout;
import com.youth.banner.Banner;

/**
 * The bound on T lets the constructor and unbind assign the activity's view fields directly, so
 * any subclass of DoorRecycleMainAct can be bound.
 */
public class DoorRecycleMainAct_ViewBinding<T extends DoorRecycleMainAct> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, after the layout containing every listed id has been inflated into
   * source.
   */
  @UiThread
  public DoorRecycleMainAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or the view is of
    // another type; the quoted text names the field in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.chooseTypeTv = Utils.findRequiredViewAsType(source, R.id.choose_type_tv, "field 'chooseTypeTv'", TextView.class);
    target.linPickupTime = Utils.findRequiredViewAsType(source, R.id.lin_pickup_time, "field 'linPickupTime'", LinearLayout.class);
    target.chooseWeightTv = Utils.findRequiredViewAsType(source, R.id.choose_weight_tv, "field 'chooseWeightTv'", TextView.class);
    target.chooseTimeTv = Utils.findRequiredViewAsType(source, R.id.choose_time_tv, "field 'chooseTimeTv'", TextView.class);
    target.chooseAddressTv = Utils.findRequiredViewAsType(source, R.id.choose_address_tv, "field 'chooseAddressTv'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    // A project-specific view type, so the layout must use that class at error_layout or the
    // lookup fails.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.chooseTimeLl = Utils.findRequiredViewAsType(source, R.id.choose_time_ll, "field 'chooseTimeLl'", LinearLayout.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.weightLl = Utils.findRequiredViewAsType(source, R.id.weight_ll, "field 'weightLl'", LinearLayout.class);
    target.textReceiveName = Utils.findRequiredViewAsType(source, R.id.text_receive_name, "field 'textReceiveName'", TextView.class);
    target.textReceivePhone = Utils.findRequiredViewAsType(source, R.id.text_receive_phone, "field 'textReceivePhone'", TextView.class);
    target.linReceiveInfo = Utils.findRequiredViewAsType(source, R.id.lin_receive_info, "field 'linReceiveInfo'", LinearLayout.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    target.priceRangeTv = Utils.findRequiredViewAsType(source, R.id.price_range_tv, "field 'priceRangeTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  /**
   * Subclasses that override this must call it, since only this method releases these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.imgLogo = null;
    target.chooseTypeTv = null;
    target.linPickupTime = null;
    target.chooseWeightTv = null;
    target.chooseTimeTv = null;
    target.chooseAddressTv = null;
    target.checkbox = null;
    target.scoreTv = null;
    target.commitBtn = null;
    target.errorLayout = null;
    target.chooseTimeLl = null;
    target.addressLl = null;
    target.weightLl = null;
    target.textReceiveName = null;
    target.textReceivePhone = null;
    target.linReceiveInfo = null;
    target.phoneLl = null;
    target.priceRangeTv = null;
    target.banner = null;

    // Cleared last, so the field writes above still reach the activity through the local copy.
    this.target = null;
  }
}
