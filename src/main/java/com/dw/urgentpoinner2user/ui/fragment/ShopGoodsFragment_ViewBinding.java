/*
 * Wires the views of a ShopGoodsFragment layout into the fragment's fields and routes clicks on
 * the cart area and the submit button to the fragment's onClick. The constructor looks up each
 * view by id in the source view, checks its type and assigns it to the target. unbind reverses
 * this by clearing the fields and the two click listeners. unbind may be called only once per
 * binding.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.ExceptionView;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class ShopGoodsFragment_ViewBinding<T extends ShopGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the cart view as found, so unbind can remove its click listener after target.relativeCar
   * has been nulled.
   */
  private View relativeCarView;

  private View tvSubmitView;

  @UiThread
  public ShopGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.gouwuche = Utils.findRequiredViewAsType(source, R.id.gouwuche, "field 'gouwuche'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.shopGoods_tv_carNum, "field 'tvCarNum'", TextView.class);
    // One lookup serves both the typed field and the click listener; findRequiredView throws if
    // the layout lacks this id, and the message names both uses.
    View view = Utils.findRequiredView(source, R.id.shopGoods_relative_car, "field 'relativeCar' and method 'onClick'");
    target.relativeCar = Utils.castView(view, R.id.shopGoods_relative_car, "field 'relativeCar'", RelativeLayout.class);
    relativeCarView = view;
    // DebouncingOnClickListener drops a repeat click that comes while an earlier one is still
    // pending, so a fast double tap reaches target.onClick once; the fragment must tell the two
    // clickable views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.shopGoods_tv_priceSum, "field 'tvPriceSum'", TextView.class);
    // Reuses the local variable for the submit button; the cart view is already saved in
    // relativeCarView, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.shopGoods_tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.shopGoods_tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView_Cat = Utils.findRequiredViewAsType(source, R.id.shopGoods_cat, "field 'listView_Cat'", ListView.class);
    target.listView_goods = Utils.findRequiredViewAsType(source, R.id.shopGoods_goodsListView, "field 'listView_goods'", PinnedSectionListView.class);
    target.linear_parent = Utils.findRequiredViewAsType(source, R.id.shopGoods_parent, "field 'linear_parent'", RelativeLayout.class);
    target.exceptionView = Utils.findRequiredViewAsType(source, R.id.shopGoods_exceptionView, "field 'exceptionView'", ExceptionView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.shopGoods_free, "field 'tv_free'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than touching
    // views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gouwuche = null;
    target.tvCarNum = null;
    target.relativeCar = null;
    target.tvPriceSum = null;
    target.tvSubmit = null;
    target.listView_Cat = null;
    target.listView_goods = null;
    target.linear_parent = null;
    target.exceptionView = null;
    target.tv_free = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    relativeCarView.setOnClickListener(null);
    relativeCarView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
