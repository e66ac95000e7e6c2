/*
 * Binds the four view fields of an OrderInfoGoodsAdapter.ViewHolder to views found by id in a row,
 * and clears them again on unbind.
 */
package com.dw.urgentpoinner2user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;

public class OrderInfoGoodsAdapter$ViewHolder_ViewBinding<T extends OrderInfoGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderInfoGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception naming the field when the id is missing
    // from the row or the view is of another type.
    target.logo = Utils.findRequiredViewAsType(source, R.id.item_order_info_logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_order_info_name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.item_order_info_num, "field 'num'", TextView.class);
    target.priceSum = Utils.findRequiredViewAsType(source, R.id.item_order_info_priceSum, "field 'priceSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.name = null;
    target.num = null;
    target.priceSum = null;

    this.target = null;
  }
}
