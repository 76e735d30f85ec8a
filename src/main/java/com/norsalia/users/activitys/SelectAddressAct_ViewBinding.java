/*
 * Binds the views of a SelectAddressAct layout, including a map view, into the activity's fields
 * and clears them again, in the same way as the other bindings. The constructor needs the inflated
 * layout, and unbind may run only once.
 */
package com.norsalia.users.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.norsalia.users.R;

public class SelectAddressAct_ViewBinding<T extends SelectAddressAct> implements Unbinder {
  /**
   * This field is null once unbind has run, and unbind checks for that.
   */
  protected T target;

  @UiThread
  public SelectAddressAct_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so one missing id stops the constructor with an exception and
    // leaves the fields set so far in place.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.detailAddressEt = Utils.findRequiredViewAsType(source, R.id.detail_address_et, "field 'detailAddressEt'", EditText.class);
    target.locationAddressTv = Utils.findRequiredViewAsType(source, R.id.location_address_tv, "field 'locationAddressTv'", TextView.class);
    target.chooseAddressLayout = Utils.findRequiredViewAsType(source, R.id.choose_address_layout, "field 'chooseAddressLayout'", LinearLayout.class);
    // The map view is looked up by the id map, not by a name that matches the field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.myLocation = Utils.findRequiredViewAsType(source, R.id.my_location, "field 'myLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.sureBtn = null;
    target.detailAddressEt = null;
    target.locationAddressTv = null;
    target.chooseAddressLayout = null;
    // Clearing the map field as well leaves the activity holding none of the layout's views.
    target.mMapView = null;
    target.myLocation = null;

    // From here on the binding cannot be used again.
    this.target = null;
  }
}
