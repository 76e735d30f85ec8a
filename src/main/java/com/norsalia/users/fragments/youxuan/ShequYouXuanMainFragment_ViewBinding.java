/*
 * Looks up twelve views, including a tab strip and a view pager, by resource id and assigns them
 * to fields of a ShequYouXuanMainFragment, and nulls the same fields when unbind() is called.
 * Binding happens entirely in the constructor; the stored target marks whether bindings are live,
 * so unbind() works once and throws on any later call.
 */
package com.norsalia.users.fragments.youxuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsalia.users.R;

public class ShequYouXuanMainFragment_ViewBinding<T extends ShequYouXuanMainFragment> implements Unbinder {
  protected T target;

  /**
   * Meant for the main thread, as the annotation states, since it reads views from the hierarchy.
   */
  @UiThread
  public ShequYouXuanMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The tab strip and pager are separate views here; any id missing from source, or bound to a
    // view of another class, throws with the quoted field name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPager.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.changeAddressLl = Utils.findRequiredViewAsType(source, R.id.change_address_ll, "field 'changeAddressLl'", LinearLayout.class);
    target.pickupTimeTv = Utils.findRequiredViewAsType(source, R.id.pickup_time_tv, "field 'pickupTimeTv'", TextView.class);
    target.toastContentTv = Utils.findRequiredViewAsType(source, R.id.toast_content_tv, "field 'toastContentTv'", TextView.class);
    target.toastLl = Utils.findRequiredViewAsType(source, R.id.toast_ll, "field 'toastLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; after the first call the stored target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.vpager = null;
    target.searchTv = null;
    target.searchLl = null;
    target.backIv = null;
    target.headImg = null;
    target.addressTv = null;
    target.timeTv = null;
    target.changeAddressLl = null;
    target.pickupTimeTv = null;
    target.toastContentTv = null;
    target.toastLl = null;

    // Clearing the target is what arms the guard above for any later call.
    this.target = null;
  }
}
