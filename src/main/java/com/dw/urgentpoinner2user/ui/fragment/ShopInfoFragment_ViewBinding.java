/*
 * Assigns the ten views of a ShopInfoFragment layout to the fragment's fields by id, checking each
 * one's type, and sets them all back to null in unbind. It sets no listeners, so unbind only
 * clears fields. A second unbind is rejected.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.MyGridView;

public class ShopInfoFragment_ViewBinding<T extends ShopInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopInfoFragment_ViewBinding(T target, View source) {
    // The target is kept so unbind can later reach the same fields and tell whether it has already
    // run.
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent or the view has another class, so a
    // layout change must keep these ids and types in step with the fields.
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_main, "field 'tvMain'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_time, "field 'tvTime'", TextView.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_distribution, "field 'tvDistribution'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_remark, "field 'tvRemark'", TextView.class);
    target.imgFoodLicense = Utils.findRequiredViewAsType(source, R.id.shopInfo_img_food_license, "field 'imgFoodLicense'", ImageView.class);
    target.imgBusinessLicense = Utils.findRequiredViewAsType(source, R.id.shopInfo_img_business_license, "field 'imgBusinessLicense'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.shopInfo_myGridView_image, "field 'gridView'", MyGridView.class);
    target.txtStore = Utils.findRequiredViewAsType(source, R.id.shopInfo_textview_dianpu, "field 'txtStore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so repeated calls fail loudly here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMain = null;
    target.tvTime = null;
    target.tvDistribution = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvRemark = null;
    target.imgFoodLicense = null;
    target.imgBusinessLicense = null;
    target.gridView = null;
    target.txtStore = null;

    // Dropping the reference lets the fragment be collected, and it marks this binding as spent
    // for the check above.
    this.target = null;
  }
}
