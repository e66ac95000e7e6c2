/*
 * Looks up the home screen's views in an inflated layout and stores them into the fields of a
 * HomeFragment. It also wires ten of them to the fragment's single onClick method through
 * debounced listeners. The constructor does every lookup at once; a missing id or a view of the
 * wrong type makes the lookup throw, and the message names the field. The binding keeps its own
 * references to the clickable views so unbind can detach their listeners later. unbind clears the
 * fragment's fields and those listeners, and it may run only once per binding.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.GradationScrollView;
import com.dw.urgentpoinner2user.customview.GridViewGallery;
import com.dw.urgentpoinner2user.customview.MyListView;

/**
 * The type parameter lets the same binding fill a subclass of HomeFragment, since only the fields
 * and onClick declared on HomeFragment are touched.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects that it already
   * ran.
   */
  protected T target;

  /**
   * Raw view found for home_img_shop_more. unbind needs it to remove the listener after
   * target.imgShopMore has been nulled, and each of the other View fields below plays the same
   * role for its own id.
   */
  private View imgShopMoreView;

  private View tvAddressView;

  private View tvSearchView;

  private View tvTiyanquanView;

  private View imgFoodView;

  private View imgBonusView;

  private View imgShippingView;

  private View imgPackageView;

  private View tvShengxianView;

  private View tvWaimaiView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", BGABanner.class);
    target.gridViewGallery = Utils.findRequiredViewAsType(source, R.id.home_gridViewGallery, "field 'gridViewGallery'", GridViewGallery.class);
    // Scratch variable reused for each clickable view, so one lookup serves the fragment field,
    // the saved reference and the listener.
    View view;
    // The description string names both the field and the onClick binding, so a failed lookup says
    // which of them needed this id.
    view = Utils.findRequiredView(source, R.id.home_img_shop_more, "field 'imgShopMore' and method 'onClick'");
    target.imgShopMore = Utils.castView(view, R.id.home_img_shop_more, "field 'imgShopMore'", ImageView.class);
    imgShopMoreView = view;
    // DebouncingOnClickListener ignores clicks that follow the first one in quick succession, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, so the fragment has to tell the
        // views apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.home_listView, "field 'listView'", MyListView.class);
    target.gradationScrollView = Utils.findRequiredViewAsType(source, R.id.home_gradationScrollView, "field 'gradationScrollView'", GradationScrollView.class);
    target.linear_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'linear_title'", LinearLayout.class);
    // Bound as a plain View with no type check, because the field is declared as View.
    target.lable = Utils.findRequiredView(source, R.id.home_lable, "field 'lable'");
    view = Utils.findRequiredView(source, R.id.home_tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.home_tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.home_tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_tiyanquan, "field 'tvTiyanquan' and method 'onClick'");
    target.tvTiyanquan = Utils.castView(view, R.id.home_tv_tiyanquan, "field 'tvTiyanquan'", TextView.class);
    tvTiyanquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_img_food, "field 'imgFood' and method 'onClick'");
    target.imgFood = Utils.castView(view, R.id.home_img_food, "field 'imgFood'", ImageView.class);
    imgFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_img_bonus, "field 'imgBonus' and method 'onClick'");
    target.imgBonus = Utils.castView(view, R.id.home_img_bonus, "field 'imgBonus'", ImageView.class);
    imgBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_img_shipping, "field 'imgShipping' and method 'onClick'");
    target.imgShipping = Utils.castView(view, R.id.home_img_shipping, "field 'imgShipping'", ImageView.class);
    imgShippingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_img_package, "field 'imgPackage' and method 'onClick'");
    target.imgPackage = Utils.castView(view, R.id.home_img_package, "field 'imgPackage'", ImageView.class);
    imgPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout gets a field but no click listener, so it has no saved View reference to
    // clean up in unbind.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_tv_shengxian, "field 'tvShengxian' and method 'onClick'");
    target.tvShengxian = Utils.castView(view, R.id.home_tv_shengxian, "field 'tvShengxian'", TextView.class);
    tvShengxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_waimai, "field 'tvWaimai' and method 'onClick'");
    target.tvWaimai = Utils.castView(view, R.id.home_tv_waimai, "field 'tvWaimai'", TextView.class);
    tvWaimaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing, which exposes double-unbind bugs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the fragment's references to the old view hierarchy lets it be collected once the
    // fragment's view is destroyed.
    target.banner = null;
    target.gridViewGallery = null;
    target.imgShopMore = null;
    target.listView = null;
    target.gradationScrollView = null;
    target.linear_title = null;
    target.lable = null;
    target.tvAddress = null;
    target.tvSearch = null;
    target.tvTiyanquan = null;
    target.imgFood = null;
    target.imgBonus = null;
    target.imgShipping = null;
    target.imgPackage = null;
    target.refreshLayout = null;
    target.tvShengxian = null;
    target.tvWaimai = null;

    // Listeners are removed through the binding's own saved references, because the matching
    // target fields were already set to null above.
    imgShopMoreView.setOnClickListener(null);
    imgShopMoreView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvTiyanquanView.setOnClickListener(null);
    tvTiyanquanView = null;
    imgFoodView.setOnClickListener(null);
    imgFoodView = null;
    imgBonusView.setOnClickListener(null);
    imgBonusView = null;
    imgShippingView.setOnClickListener(null);
    imgShippingView = null;
    imgPackageView.setOnClickListener(null);
    imgPackageView = null;
    tvShengxianView.setOnClickListener(null);
    tvShengxianView = null;
    tvWaimaiView.setOnClickListener(null);
    tvWaimaiView = null;

    // Cleared last so that a later call reaches the IllegalStateException above.
    this.target = null;
  }
}
