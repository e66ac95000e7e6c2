/*
 * Binds MainActivity's five view fields to views found by id in a source view, and clears them
 * again in unbind. The constructor fills the fields, while unbind sets them to null and drops the
 * target, so a second unbind throws.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.BottmTabView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or, for the typed ones, if the view has
    // another type; the description string names the field in that error.
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.main_tab_home, "field 'tabHome'", BottmTabView.class);
    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.main_tab_order, "field 'tabOrder'", BottmTabView.class);
    target.tabMy = Utils.findRequiredViewAsType(source, R.id.main_tab_my, "field 'tabMy'", BottmTabView.class);
    target.linear_view = Utils.findRequiredViewAsType(source, R.id.main_linear_view, "field 'linear_view'", LinearLayout.class);
    target.daohanglan = Utils.findRequiredView(source, R.id.daohanglan, "field 'daohanglan'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so calling unbind twice fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabHome = null;
    target.tabOrder = null;
    target.tabMy = null;
    target.linear_view = null;
    target.daohanglan = null;

    this.target = null;
  }
}
