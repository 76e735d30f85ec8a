/*
 * Binds a shopping-cart item holder to its views using ButterKnife. The constructor looks up each
 * view by id in source and stores it in the matching holder field. unbind clears those fields and
 * then the binding's own target reference, so a binding can be unbound only once.
 */
package com.norsalia.users.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class YouxuanShopCarAdapter$ShopCarItemHolder_ViewBinding<T extends YouxuanShopCarAdapter.ShopCarItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YouxuanShopCarAdapter$ShopCarItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.shopcarItemGoodsName = Utils.findRequiredViewAsType(source, R.id.shopcar_item_goods_name, "field 'shopcarItemGoodsName'", TextView.class);
    target.shopcarGoodsSkuTv = Utils.findRequiredViewAsType(source, R.id.shopcar_goods_sku_tv, "field 'shopcarGoodsSkuTv'", TextView.class);
    target.shopcarItemPrice = Utils.findRequiredViewAsType(source, R.id.shopcar_item_price, "field 'shopcarItemPrice'", TextView.class);
    target.shopcarItemMinus = Utils.findRequiredViewAsType(source, R.id.shopcar_item_minus, "field 'shopcarItemMinus'", ImageView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.shopcarItemAdd = Utils.findRequiredViewAsType(source, R.id.shopcar_item_add, "field 'shopcarItemAdd'", ImageView.class);
    target.shopcarItemNumberLayout = Utils.findRequiredViewAsType(source, R.id.shopcar_item_number_layout, "field 'shopcarItemNumberLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopcarItemGoodsName = null;
    target.shopcarGoodsSkuTv = null;
    target.shopcarItemPrice = null;
    target.shopcarItemMinus = null;
    target.numberTv = null;
    target.shopcarItemAdd = null;
    target.shopcarItemNumberLayout = null;

    // Cleared last so that the check above catches any later unbind call.
    this.target = null;
  }
}
