/*
 * Finds the name, price and buy text views of a ShippingFreeBuyAdapter row inside a row view and
 * stores them on the holder. unbind sets them back to null; the lookup throws if any of the three
 * ids is missing from the view.
 */
package com.dw.urgentpoinner2user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;

public class ShippingFreeBuyAdapter$ViewHolder_ViewBinding<T extends ShippingFreeBuyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShippingFreeBuyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.vipName = Utils.findRequiredViewAsType(source, R.id.itme_free_vip_name, "field 'vipName'", TextView.class);
    target.vipMonry = Utils.findRequiredViewAsType(source, R.id.itme_free_vip_monry, "field 'vipMonry'", TextView.class);
    target.vipBuy = Utils.findRequiredViewAsType(source, R.id.itme_free_vip_buy, "field 'vipBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can be cleared once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipName = null;
    target.vipMonry = null;
    target.vipBuy = null;

    this.target = null;
  }
}
