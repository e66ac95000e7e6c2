/*
 * Connects the views in an inflated layout to the matching fields of a NearShopActivity and routes
 * the clicks on its six clickable views to the activity's onClick. The constructor looks up each
 * view by id in source, checks its type and assigns it to the target's field; the clickable ones
 * also get a listener that forwards to target.onClick and are kept in fields here. unbind undoes
 * all of this: it nulls the target's view fields, removes the saved listeners and clears target,
 * so it can run only once.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class NearShopActivity_ViewBinding<T extends NearShopActivity> implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to reject a second
   * call.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View titleBackView;

  private View titleMenuView;

  private View linearDistanceView;

  private View linearSalesView;

  private View linearPriceView;

  private View linearClassifyView;

  @UiThread
  public NearShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is stored in the target's
    // field.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to the shared onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call and are not kept in a
    // field here.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
    titleMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgDistance = Utils.findRequiredViewAsType(source, R.id.nearShop_img_distance, "field 'imgDistance'", ImageView.class);
    target.imgSales = Utils.findRequiredViewAsType(source, R.id.nearShop_img_sales, "field 'imgSales'", ImageView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.nearShop_img_price, "field 'imgPrice'", ImageView.class);
    target.imgClassify = Utils.findRequiredViewAsType(source, R.id.nearShop_img_classify, "field 'imgClassify'", ImageView.class);
    // The list view must be an EasyRecyclerView, matching the type the activity uses for its
    // refresh and adapter calls.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nearShop_easyRecyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nearShop_linear_distance, "field 'linearDistance' and method 'onClick'");
    target.linearDistance = Utils.castView(view, R.id.nearShop_linear_distance, "field 'linearDistance'", LinearLayout.class);
    linearDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearShop_linear_sales, "field 'linearSales' and method 'onClick'");
    target.linearSales = Utils.castView(view, R.id.nearShop_linear_sales, "field 'linearSales'", LinearLayout.class);
    linearSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearShop_linear_price, "field 'linearPrice' and method 'onClick'");
    target.linearPrice = Utils.castView(view, R.id.nearShop_linear_price, "field 'linearPrice'", LinearLayout.class);
    linearPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearShop_linear_classify, "field 'linearClassify' and method 'onClick'");
    target.linearClassify = Utils.castView(view, R.id.nearShop_linear_classify, "field 'linearClassify'", LinearLayout.class);
    linearClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.nearShop_tv_distance, "field 'tvDistance'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.nearShop_tv_sales, "field 'tvSales'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.nearShop_tv_price, "field 'tvPrice'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.nearShop_tv_classify, "field 'tvClassify'", TextView.class);
    // The dropdown anchor used by the category selector is the last binding; any missing id above
    // aborts the constructor with an exception before the later fields are set.
    target.linear_option = Utils.findRequiredViewAsType(source, R.id.near_shop_linear_option, "field 'linear_option'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.imgDistance = null;
    target.imgSales = null;
    target.imgPrice = null;
    target.imgClassify = null;
    target.recyclerView = null;
    target.linearDistance = null;
    target.linearSales = null;
    target.linearPrice = null;
    target.linearClassify = null;
    target.tvDistance = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.tvClassify = null;
    target.linear_option = null;

    // Each listener is detached before its reference is dropped, so the views stop forwarding
    // clicks to an activity whose fields are now null.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleMenuView.setOnClickListener(null);
    titleMenuView = null;
    linearDistanceView.setOnClickListener(null);
    linearDistanceView = null;
    linearSalesView.setOnClickListener(null);
    linearSalesView = null;
    linearPriceView.setOnClickListener(null);
    linearPriceView = null;
    linearClassifyView.setOnClickListener(null);
    linearClassifyView = null;

    // Clearing target last marks the bindings as released for the check at the start of unbind.
    this.target = null;
  }
}
