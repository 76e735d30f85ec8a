/*
 * Wires the layout views of a WYouxuanAct screen to that screen's fields and later detaches them.
 * The constructor looks up each view by resource id under a root view, checks its type, and stores
 * it in the matching field of the target. It keeps the target so that unbind() can later null
 * every one of those same fields. unbind() may run only once per instance: after it clears the
 * target, a second call throws. Each field named here must have a matching view in the inflated
 * layout, or construction fails.
 */
package com.norsalia.users.activitys.youxuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norsalia.users.R;
import com.norsalia.users.ui.ClearEditText;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.MaxHeightLinearLayout;

/**
 * The type parameter lets subclasses of WYouxuanAct reuse this binder while still writing to the
 * fields they inherit.
 */
public class WYouxuanAct_ViewBinding<T extends WYouxuanAct> implements Unbinder {
  /**
   * Holds the bound screen until unbind() runs and is null afterwards, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The annotation marks the constructor for the main thread, since it reads the view tree.
   */
  @UiThread
  public WYouxuanAct_ViewBinding(T target, View source) {
    // The target is stored before any lookup, so if a later lookup throws, the fields already
    // assigned stay set on the screen.
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. A missing
    // view or a wrong type throws, and the quoted field description names the field in the error
    // message.
    target.headBgIv = Utils.findRequiredViewAsType(source, R.id.head_bg_iv, "field 'headBgIv'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.shopTitleTv = Utils.findRequiredViewAsType(source, R.id.shop_title_tv, "field 'shopTitleTv'", TextView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    // This field is looked up as a plain TextView, so the declared field type in WYouxuanAct must
    // accept a TextView.
    target.searchTopEt = Utils.findRequiredViewAsType(source, R.id.search_top_et, "field 'searchTopEt'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.leftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'leftRv'", RecyclerView.class);
    target.rightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", RecyclerView.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", LinearLayout.class);
    target.shopcarListClearTv = Utils.findRequiredViewAsType(source, R.id.shopcar_list_clear_tv, "field 'shopcarListClearTv'", TextView.class);
    target.shopcarListRv = Utils.findRequiredViewAsType(source, R.id.shopcar_list_rv, "field 'shopcarListRv'", RecyclerView.class);
    // Custom container from the app's own ui package, found by a camelCase id unlike most ids
    // here, so the layout must use exactly that id.
    target.shopcarListMaxLinearLayout = Utils.findRequiredViewAsType(source, R.id.shopcarListMaxLinearLayout, "field 'shopcarListMaxLinearLayout'", MaxHeightLinearLayout.class);
    target.shopCartListLayout = Utils.findRequiredViewAsType(source, R.id.shopCartListLayout, "field 'shopCartListLayout'", LinearLayout.class);
    target.shopcarListBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.shopcar_list_background_layout, "field 'shopcarListBackgroundLayout'", FrameLayout.class);
    target.shopcarJiesuanTv = Utils.findRequiredViewAsType(source, R.id.shopcar_jiesuan_tv, "field 'shopcarJiesuanTv'", TextView.class);
    target.shopcarJiesuanMainLayout = Utils.findRequiredViewAsType(source, R.id.shopcar_jiesuan_main_layout, "field 'shopcarJiesuanMainLayout'", LinearLayout.class);
    target.shopcarIconIv = Utils.findRequiredViewAsType(source, R.id.shopcar_icon_iv, "field 'shopcarIconIv'", ImageView.class);
    target.shopcarIconNumberTv = Utils.findRequiredViewAsType(source, R.id.shopcar_icon_number_tv, "field 'shopcarIconNumberTv'", TextView.class);
    target.shopcarIconLayout = Utils.findRequiredViewAsType(source, R.id.shopcar_icon_layout, "field 'shopcarIconLayout'", FrameLayout.class);
    target.shopcarJiesuanLayout = Utils.findRequiredViewAsType(source, R.id.shopcar_jiesuan_layout, "field 'shopcarJiesuanLayout'", FrameLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.sale_tv, "field 'saleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'priceLl'", LinearLayout.class);
    target.shopcarJiesuanLeftMainLayout = Utils.findRequiredViewAsType(source, R.id.shopcar_jiesuan_left_main_layout, "field 'shopcarJiesuanLeftMainLayout'", LinearLayout.class);
    target.searchBackIv = Utils.findRequiredViewAsType(source, R.id.search_back_iv, "field 'searchBackIv'", ImageView.class);
    // Fetched as the app's ClearEditText, so the view in the layout must be that class or a
    // subclass of it, or the cast fails.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearEditText.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    // FlowLayout comes from the third-party flowlayout library, so the layout must declare that
    // exact widget class for the type check to pass.
    target.hotSearchFlagFl = Utils.findRequiredViewAsType(source, R.id.hot_search_flag_fl, "field 'hotSearchFlagFl'", FlowLayout.class);
    target.hotSearchLl = Utils.findRequiredViewAsType(source, R.id.hot_search_ll, "field 'hotSearchLl'", LinearLayout.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    // DefineErrorLayout is a custom view, so the cast succeeds only if the layout uses that class
    // or a subclass.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", FrameLayout.class);
    // SmartRefreshLayout comes from the smartrefresh library; the layout has to use that class or
    // a subclass for this cast.
    target.refreshSrv = Utils.findRequiredViewAsType(source, R.id.refresh_srv, "field 'refreshSrv'", SmartRefreshLayout.class);
    // This is the last lookup; every earlier one must succeed for this field to be set.
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fields bound here stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and every clearing step below work on one reference.
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the screen drop its references to these views; the list matches the
    // fields set in the constructor.
    target.headBgIv = null;
    target.backIv = null;
    target.shopTitleTv = null;
    target.shareIv = null;
    target.searchIv = null;
    target.searchTopEt = null;
    target.headImg = null;
    target.leftRv = null;
    target.rightRv = null;
    target.shopLayout = null;
    target.shopcarListClearTv = null;
    target.shopcarListRv = null;
    target.shopcarListMaxLinearLayout = null;
    target.shopCartListLayout = null;
    target.shopcarListBackgroundLayout = null;
    target.shopcarJiesuanTv = null;
    target.shopcarJiesuanMainLayout = null;
    target.shopcarIconIv = null;
    target.shopcarIconNumberTv = null;
    target.shopcarIconLayout = null;
    target.shopcarJiesuanLayout = null;
    target.shopNameTv = null;
    target.saleTv = null;
    target.timeTv = null;
    target.totalTv = null;
    target.discountTv = null;
    target.priceLl = null;
    target.shopcarJiesuanLeftMainLayout = null;
    target.searchBackIv = null;
    target.searchEt = null;
    target.searchTv = null;
    target.hotSearchFlagFl = null;
    target.hotSearchLl = null;
    target.goodsRv = null;
    target.errorLayout = null;
    target.searchLayout = null;
    target.refreshSrv = null;
    target.freightTv = null;

    // Cleared last, so the next unbind() call fails at the check above.
    this.target = null;
  }
}
