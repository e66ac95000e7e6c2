/*
 * Finds the name text, price text and NumberEditView of a ShoppingCartAdapter row inside a row
 * view and stores them on the holder. unbind sets them back to null; the lookup throws if any of
 * the three ids is missing.
 */
package com.dw.urgentpoinner2user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.NumberEditView;

public class ShoppingCartAdapter$ViewHolder_ViewBinding<T extends ShoppingCartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingCartAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_shoppingCart_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_shoppingCart_price, "field 'price'", TextView.class);
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.item_shoppingCart_numberEdit, "field 'numberEdit'", NumberEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared once; calling unbind again finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.price = null;
    target.numberEdit = null;

    this.target = null;
  }
}
