/*
 * Binds ResetPwdActivity's thirteen fields to views under source and forwards clicks on four ids
 * to its onClick. Each clickable view is also kept privately so unbind can remove its
 * DebouncingOnClickListener. unbind then nulls the target's fields and drops target, and throws if
 * called again. Every id here is required, so the layout must contain all of them or construction
 * stops with an error naming the field.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as the already-cleared mark.
   */
  protected T target;

  /**
   * Only the four views with listeners are kept, because only they need detaching later.
   */
  private View titleBackView;
  private View titleMenuView;
  private View btnSubmitView;
  private View txtGetCodeView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing title_back id fails here with the quoted description before any field is set.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // Every listener just wraps target.onClick, so the switch in the activity decides what each id
    // does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleName has no handler, so it is found and cast in one call.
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
    target.txtMessageOne = Utils.findRequiredViewAsType(source, R.id.reserPwd_txt_message_one, "field 'txtMessageOne'", TextView.class);
    target.txtMessageTwo = Utils.findRequiredViewAsType(source, R.id.reserPwd_txt_message_two, "field 'txtMessageTwo'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.reserPwd_edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.reserPwd_edit_code, "field 'editCode'", EditText.class);
    target.linearOne = Utils.findRequiredViewAsType(source, R.id.reserPwd_linear_one, "field 'linearOne'", LinearLayout.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.reserPwd_edit_pwd, "field 'editPwd'", EditText.class);
    target.editRepwd = Utils.findRequiredViewAsType(source, R.id.reserPwd_edit_repwd, "field 'editRepwd'", EditText.class);
    target.linearTwo = Utils.findRequiredViewAsType(source, R.id.reserPwd_linear_two, "field 'linearTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reserPwd_btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.reserPwd_btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reserPwd_tv_getCode, "field 'txtGetCode' and method 'onClick'");
    target.txtGetCode = Utils.castView(view, R.id.reserPwd_tv_getCode, "field 'txtGetCode'", TextView.class);
    txtGetCodeView = view;
    // Debouncing ignores a second tap right after the first, which keeps a quick double tap from
    // requesting two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the view
    // fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views even if the activity object itself is still
    // referenced.
    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.txtMessageOne = null;
    target.txtMessageTwo = null;
    target.editPhone = null;
    target.editCode = null;
    target.linearOne = null;
    target.editPwd = null;
    target.editRepwd = null;
    target.linearTwo = null;
    target.btnSubmit = null;
    target.txtGetCode = null;

    // Detaching listeners first stops later clicks from reaching onClick while its fields are
    // null.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleMenuView.setOnClickListener(null);
    titleMenuView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    txtGetCodeView.setOnClickListener(null);
    txtGetCodeView = null;

    this.target = null;
  }
}
