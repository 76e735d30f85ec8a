/*
 * Connects an item holder's view fields to the child views that share their ids inside one item
 * layout, and can later detach them. The constructor assigns all sixteen fields by searching
 * beneath the given source view. unbind() sets the same fields back to null and drops the holder
 * reference. Call unbind() at most once after construction.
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

public class YxRightRecyclerAdapter$ItemHolder_ViewBinding<T extends YxRightRecyclerAdapter.ItemHolder> implements Unbinder {
  /**
   * Holds the holder whose fields are filled. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public YxRightRecyclerAdapter$ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only under source. The quoted field name is used in the library's error
    // when the id is absent or the view has a different type.
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", ImageView.class);
    target.goodsnameTv = Utils.findRequiredViewAsType(source, R.id.goodsname_tv, "field 'goodsnameTv'", TextView.class);
    target.lableTv = Utils.findRequiredViewAsType(source, R.id.lable_tv, "field 'lableTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_Price_tv, "field 'oldPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.jiao = Utils.findRequiredViewAsType(source, R.id.jiao, "field 'jiao'", ImageView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'priceLl'", LinearLayout.class);
    target.minusIv = Utils.findRequiredViewAsType(source, R.id.minus_iv, "field 'minusIv'", ImageView.class);
    target.goodsNumberTv = Utils.findRequiredViewAsType(source, R.id.goods_number_tv, "field 'goodsNumberTv'", TextView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.goodsNumberLayout = Utils.findRequiredViewAsType(source, R.id.goods_number_layout, "field 'goodsNumberLayout'", LinearLayout.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", TextView.class);
    // This field is a plain View, so the only check is that the view exists.
    target.sellout_view = Utils.findRequiredView(source, R.id.sellout_view, "field 'sellout_view'");
    target.sellout_iv = Utils.findRequiredViewAsType(source, R.id.sellout_iv, "field 'sellout_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws here rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the views be collected while the holder object itself may still be
    // referenced.
    target.goodsIv = null;
    target.goodsnameTv = null;
    target.lableTv = null;
    target.oldPriceTv = null;
    target.priceTv = null;
    target.jiao = null;
    target.discountTv = null;
    target.limitTv = null;
    target.priceLl = null;
    target.minusIv = null;
    target.goodsNumberTv = null;
    target.addIv = null;
    target.goodsNumberLayout = null;
    target.buyBtn = null;
    target.sellout_view = null;
    target.sellout_iv = null;

    // Dropping the reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
