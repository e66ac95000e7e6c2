/*
 * Finds the views of an order details screen and stores them in fields of an OrderDetailsActivity,
 * then clears them again on demand. The constructor looks up each view by resource id inside the
 * source view, casts it to the field's type and assigns it to the target. Three of those views,
 * the back icon, the title menu and the delivery-person row, also get a click listener that
 * forwards to target.onClick. unbind undoes all of this by nulling every field it set, detaching
 * the three listeners and dropping the target, so it can succeed only once per instance.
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

import com.allen.library.SuperTextView;
import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.MyListView;
import com.dw.urgentpoinner2user.customview.SendPlanView;

/**
 * The type bound lets one binder fill the fields of any OrderDetailsActivity subtype. As an
 * Unbinder, the caller keeps it and calls unbind when the screen's views are no longer needed.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Stays non-null until unbind finishes; unbind checks for null to reject a second call.
   */
  protected T target;

  /**
   * Stored apart from target.titleBack so unbind can still remove the listener after it has
   * already nulled the activity's field.
   */
  private View titleBackView;

  /**
   * Kept for the same reason as titleBackView: unbind clears this view's listener after nulling
   * target.titleMenu.
   */
  private View titleMenuView;

  /**
   * Kept for the same reason as titleBackView: unbind clears this view's listener after nulling
   * target.linearDiliveryman.
   */
  private View linearDiliverymanView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the onClick method, so a failure message points at
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView fails unless the found view is an ImageView, which catches a layout that places a
    // different widget under this id.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // call onClick twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners send the clicked view itself to the same onClick, so that method has
        // to tell them apart, for example by the view's id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only need a field and no listener.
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
    // The cast requires the layout to hold a SendPlanView, or a subclass, under this id. The same
    // applies below to SuperTextView and MyListView.
    target.sendPlanView = Utils.findRequiredViewAsType(source, R.id.orderDetails_sendPlanView, "field 'sendPlanView'", SendPlanView.class);
    target.stvPhone = Utils.findRequiredViewAsType(source, R.id.orderDetails_stv_phone, "field 'stvPhone'", SuperTextView.class);
    target.listViewGoods = Utils.findRequiredViewAsType(source, R.id.orderDetails_listView_goods, "field 'listViewGoods'", MyListView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_sumPrice, "field 'tvSumPrice'", TextView.class);
    target.tvCutPrice = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_cutPrice, "field 'tvCutPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserRemark = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_user_remark, "field 'tvUserRemark'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPayWay = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_order_payWay, "field 'tvOrderPayWay'", TextView.class);
    target.tvDiliveryman = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_diliveryman, "field 'tvDiliveryman'", TextView.class);
    // This is the third and last view that gets both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.orderDetail_linear_diliveryman, "field 'linearDiliveryman' and method 'onClick'");
    target.linearDiliveryman = Utils.castView(view, R.id.orderDetail_linear_diliveryman, "field 'linearDiliveryman'", LinearLayout.class);
    linearDiliverymanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.orderDetail_tv_endTime, "field 'tvEndTime'", TextView.class);
    // From here on, most bindings come in pairs: a TextView and a LinearLayout whose ids share the
    // same suffix.
    target.img_right = Utils.findRequiredViewAsType(source, R.id.orderDetail_img_right, "field 'img_right'", ImageView.class);
    target.linear_payWay = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_payway, "field 'linear_payWay'", LinearLayout.class);
    target.tvManjian = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_manjian, "field 'tvManjian'", TextView.class);
    target.linearManjian = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_manjian, "field 'linearManjian'", LinearLayout.class);
    target.tvDaijinquan = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_daijinquan, "field 'tvDaijinquan'", TextView.class);
    target.linearDaijinquan = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_daijinquan, "field 'linearDaijinquan'", LinearLayout.class);
    target.tvBaoyouka = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_baoyouka, "field 'tvBaoyouka'", TextView.class);
    target.linearBaoyouka = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_baoyouka, "field 'linearBaoyouka'", LinearLayout.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_bonus, "field 'tvBonus'", TextView.class);
    target.linearBonus = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_bonus, "field 'linearBonus'", LinearLayout.class);
    target.linear_endTime = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_endTime, "field 'linear_endTime'", LinearLayout.class);
    target.linear_btnParent = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_btn_parent, "field 'linear_btnParent'", LinearLayout.class);
    target.tvYoufei = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_youfei, "field 'tvYoufei'", TextView.class);
    target.linearYoufei = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_youfei, "field 'linearYoufei'", LinearLayout.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_person, "field 'tvPerson'", TextView.class);
    target.tvCanhefei = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_canhefei, "field 'tvCanhefei'", TextView.class);
    target.linearCanhefei = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_canhefei, "field 'linearCanhefei'", LinearLayout.class);
    target.tvFirstFree = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_firstFree, "field 'tvFirstFree'", TextView.class);
    target.linearFirstFree = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_firstFree, "field 'linearFirstFree'", LinearLayout.class);
    target.tvFirstYouhui = Utils.findRequiredViewAsType(source, R.id.orderDetails_tv_firstYouhui, "field 'tvFirstYouhui'", TextView.class);
    target.linearFirstYouhui = Utils.findRequiredViewAsType(source, R.id.orderDetails_linear_firstYouhui, "field 'linearFirstYouhui'", LinearLayout.class);
  }

  /**
   * Marked CallSuper, so any subclass override must call this method so that these fields and
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call reaches this check with target already nulled by the first call, and so it
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields in the same set the constructor assigned leaves the activity holding no
    // references to the bound views.
    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.sendPlanView = null;
    target.stvPhone = null;
    target.listViewGoods = null;
    target.tvSumPrice = null;
    target.tvCutPrice = null;
    target.tvPayPrice = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.tvUserRemark = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvOrderPayWay = null;
    target.tvDiliveryman = null;
    target.linearDiliveryman = null;
    target.tvEndTime = null;
    target.img_right = null;
    target.linear_payWay = null;
    target.tvManjian = null;
    target.linearManjian = null;
    target.tvDaijinquan = null;
    target.linearDaijinquan = null;
    target.tvBaoyouka = null;
    target.linearBaoyouka = null;
    target.tvBonus = null;
    target.linearBonus = null;
    target.linear_endTime = null;
    target.linear_btnParent = null;
    target.tvYoufei = null;
    target.linearYoufei = null;
    target.tvPerson = null;
    target.tvCanhefei = null;
    target.linearCanhefei = null;
    target.tvFirstFree = null;
    target.linearFirstFree = null;
    target.tvFirstYouhui = null;
    target.linearFirstYouhui = null;

    // The listeners are removed through the stored View fields because the target's copies were
    // just nulled. This also stops the old views from calling onClick on the activity after
    // unbind.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleMenuView.setOnClickListener(null);
    titleMenuView = null;
    linearDiliverymanView.setOnClickListener(null);
    linearDiliverymanView = null;

    // Cleared last, after all view cleanup, so the null check at the top of unbind rejects any
    // later call.
    this.target = null;
  }
}
