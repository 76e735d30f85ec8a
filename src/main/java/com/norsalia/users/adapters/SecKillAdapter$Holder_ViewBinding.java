/*
 * Looks up each view of one row in the `source` view by resource id and stores it into the
 * matching field of a `SecKillAdapter.Holder`, then releases those references on request. The
 * constructor fills every field, and `unbind` nulls the same fields and drops the holder. `unbind`
 * may succeed only once per binding.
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

public class SecKillAdapter$Holder_ViewBinding<T extends SecKillAdapter.Holder> implements Unbinder {
  /**
   * Holds the holder until `unbind`; a null here marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public SecKillAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.headTv = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'headTv'", TextView.class);
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_Price_tv, "field 'oldPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
    target.minusIv = Utils.findRequiredViewAsType(source, R.id.minus_iv, "field 'minusIv'", ImageView.class);
    target.goodsNumberTv = Utils.findRequiredViewAsType(source, R.id.goods_number_tv, "field 'goodsNumberTv'", TextView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.goodsNumberLayout = Utils.findRequiredViewAsType(source, R.id.goods_number_layout, "field 'goodsNumberLayout'", LinearLayout.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", TextView.class);
    // Bound as a plain `View` with no type check, so any view with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.seckillLayout = Utils.findRequiredViewAsType(source, R.id.seckill_layout, "field 'seckillLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of doing nothing, because `target` was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTv = null;
    target.goodsIv = null;
    target.nameTv = null;
    target.oldPriceTv = null;
    target.priceTv = null;
    target.limitTv = null;
    target.minusIv = null;
    target.goodsNumberTv = null;
    target.addIv = null;
    target.goodsNumberLayout = null;
    target.buyBtn = null;
    target.line = null;
    target.seckillLayout = null;

    this.target = null;
  }
}
