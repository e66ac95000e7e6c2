/*
 * Binds the logo, name, choice and balance fields of a PayMentAdapter.ViewHolder to views found by
 * id in a payment row, and sets them back to null on unbind.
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

public class PayMentAdapter$ViewHolder_ViewBinding<T extends PayMentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PayMentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.item_payment_logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_payment_name, "field 'name'", TextView.class);
    // choice is the selection mark that setData switches between the focus and normal images.
    target.choice = Utils.findRequiredViewAsType(source, R.id.item_payment_choice, "field 'choice'", ImageView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.item_payment_balance, "field 'balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.name = null;
    target.choice = null;
    target.balance = null;

    this.target = null;
  }
}
