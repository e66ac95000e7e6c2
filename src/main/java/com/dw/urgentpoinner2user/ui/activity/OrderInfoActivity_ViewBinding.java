/*
 * Connects the views of an OrderInfoActivity layout to the activity's fields, wires ten of them to
 * the activity's single onClick method, and undoes all of it on unbind. The constructor looks up
 * each view by resource ID in source, casts it to the field's type and stores it on target. Views
 * that also take clicks are kept in the numbered view fields so their listeners can be removed
 * later. Construction must come before unbind, and unbind may run only once: a second call finds
 * target null and throws.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.MyListView;

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It is set by the constructor and nulled at the end of
   * unbind, which uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Views that carry click listeners are kept only so unbind can detach those listeners; views
   * bound without a listener are not stored in these fields.
   */
  private View view2131558643;

  private View view2131559036;

  private View view2131558745;

  private View view2131558731;

  private View view2131558727;

  private View view2131558729;

  private View view2131558737;

  private View view2131558719;

  private View view2131558739;

  private View view2131558742;

  @UiThread
  public OrderInfoActivity_ViewBinding(final T target, View source) {
    // target is stored first so unbind can reach it. Utils.findRequiredView throws when an ID is
    // missing from source, and the quoted text names the field and method in that error.
    this.target = target;

    View view;
    // Each clickable view follows the same four steps: find it, cast it into the field, remember
    // it for unbind, then attach a listener. castView fails here if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131558643 = view;
    // DebouncingOnClickListener passes a click on to doClick only while clicks are not suppressed,
    // so a fast double tap yields one onClick call. Every listener here forwards to the same
    // target.onClick, which must tell the views apart by their ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast for views that only need a field and no
    // listener.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onClick'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", TextView.class);
    view2131559036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_userInfo, "field 'tvUserInfo'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_shopName, "field 'tvShopName'", TextView.class);
    // MyListView is a project class, so the layout must declare this type or a subclass of it for
    // the cast to succeed.
    target.listViewGoods = Utils.findRequiredViewAsType(source, R.id.orderInfo_listView_goods, "field 'listViewGoods'", MyListView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.orderInfo_edit_remark, "field 'editRemark'", EditText.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_payMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPayCut = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_payCut, "field 'tvPayCut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_tv_sunbit, "field 'tvSunbit' and method 'onClick'");
    target.tvSunbit = Utils.castView(view, R.id.orderInfo_tv_sunbit, "field 'tvSunbit'", TextView.class);
    view2131558745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPeisongfei = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_peisongfei, "field 'tvPeisongfei'", TextView.class);
    target.tvManjian = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_manjian, "field 'tvManjian'", TextView.class);
    // Here whole rows take clicks, while the TextView bound just before each row gets no listener
    // of its own.
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_manjian, "field 'linearManjian' and method 'onClick'");
    target.linearManjian = Utils.castView(view, R.id.orderInfo_linear_manjian, "field 'linearManjian'", LinearLayout.class);
    view2131558731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDaijinquan = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_daijinquan, "field 'tvDaijinquan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_daijinquan, "field 'linearDaijinquan' and method 'onClick'");
    target.linearDaijinquan = Utils.castView(view, R.id.orderInfo_linear_daijinquan, "field 'linearDaijinquan'", LinearLayout.class);
    view2131558727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaoyouka = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_baoyouka, "field 'tvBaoyouka'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_baoyouka, "field 'linearBaoyouka' and method 'onClick'");
    target.linearBaoyouka = Utils.castView(view, R.id.orderInfo_linear_baoyouka, "field 'linearBaoyouka'", LinearLayout.class);
    view2131558729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_bonus, "field 'tvBonus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_bonus, "field 'linearBonus' and method 'onClick'");
    target.linearBonus = Utils.castView(view, R.id.orderInfo_linear_bonus, "field 'linearBonus'", LinearLayout.class);
    view2131558737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_address, "field 'linearAddress' and method 'onClick'");
    target.linearAddress = Utils.castView(view, R.id.orderInfo_linear_address, "field 'linearAddress'", LinearLayout.class);
    view2131558719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_person, "field 'tvPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderInfo_linear_person, "field 'linearPerson' and method 'onClick'");
    target.linearPerson = Utils.castView(view, R.id.orderInfo_linear_person, "field 'linearPerson'", LinearLayout.class);
    view2131558739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCanhefei = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_canhefei, "field 'tvCanhefei'", TextView.class);
    // The canhefei, firstFree and firstYouhui views are bound without listeners, so tapping them
    // never reaches onClick.
    target.relativeCanhefei = Utils.findRequiredViewAsType(source, R.id.orderInfo_relative_canhefei, "field 'relativeCanhefei'", RelativeLayout.class);
    target.tvFirstFree = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_firstFree, "field 'tvFirstFree'", TextView.class);
    target.linearFirstFree = Utils.findRequiredViewAsType(source, R.id.orderInfo_linear_firstFree, "field 'linearFirstFree'", LinearLayout.class);
    target.tvFirstYouhui = Utils.findRequiredViewAsType(source, R.id.orderInfo_tv_firstYouhui, "field 'tvFirstYouhui'", TextView.class);
    target.linearFirstYouhui = Utils.findRequiredViewAsType(source, R.id.orderInfo_linear_firstYouhui, "field 'linearFirstYouhui'", LinearLayout.class);
    // This is the last of the ten clickable views, and its field keeps the underscore name
    // tv_declare used in the activity.
    view = Utils.findRequiredView(source, R.id.orderInfo_tv_declare, "field 'tv_declare' and method 'onClick'");
    target.tv_declare = Utils.castView(view, R.id.orderInfo_tv_declare, "field 'tv_declare'", TextView.class);
    view2131558742 = view;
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
    // A second call, or a call after clearing, finds target null and throws instead of touching
    // fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all thirty fields means the activity no longer holds references into the view tree
    // after unbind.
    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.tvAddress = null;
    target.tvUserInfo = null;
    target.tvShopName = null;
    target.listViewGoods = null;
    target.editRemark = null;
    target.tvPayMoney = null;
    target.tvPayCut = null;
    target.tvSunbit = null;
    target.tvPeisongfei = null;
    target.tvManjian = null;
    target.linearManjian = null;
    target.tvDaijinquan = null;
    target.linearDaijinquan = null;
    target.tvBaoyouka = null;
    target.linearBaoyouka = null;
    target.tvBonus = null;
    target.linearBonus = null;
    target.linearAddress = null;
    target.tvPerson = null;
    target.linearPerson = null;
    target.tvCanhefei = null;
    target.relativeCanhefei = null;
    target.tvFirstFree = null;
    target.linearFirstFree = null;
    target.tvFirstYouhui = null;
    target.linearFirstYouhui = null;
    target.tv_declare = null;

    // Each stored view loses its listener before its reference is dropped. The anonymous listener
    // captures target, so leaving it set would keep the activity reachable from the view.
    view2131558643.setOnClickListener(null);
    view2131558643 = null;
    view2131559036.setOnClickListener(null);
    view2131559036 = null;
    view2131558745.setOnClickListener(null);
    view2131558745 = null;
    view2131558731.setOnClickListener(null);
    view2131558731 = null;
    view2131558727.setOnClickListener(null);
    view2131558727 = null;
    view2131558729.setOnClickListener(null);
    view2131558729 = null;
    view2131558737.setOnClickListener(null);
    view2131558737 = null;
    view2131558719.setOnClickListener(null);
    view2131558719 = null;
    view2131558739.setOnClickListener(null);
    view2131558739 = null;
    view2131558742.setOnClickListener(null);
    view2131558742 = null;

    // Clearing target last marks this binding as used up for the check above.
    this.target = null;
  }
}
