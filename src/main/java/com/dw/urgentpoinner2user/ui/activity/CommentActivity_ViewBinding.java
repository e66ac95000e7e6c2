/*
 * Connects CommentActivity's annotated fields to views found under a source view and routes clicks
 * on the back, menu and submit views to the activity's onClick. The constructor looks up each view
 * by id and fails if one is missing or of the wrong type. It keeps the three clickable views so
 * that unbind can detach their listeners later. unbind clears every bound field and listener, and
 * a second call throws.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.MyGridView;
import com.dw.urgentpoinner2user.customview.StarBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the title_back listener; view2131559036 and view2131558598 do
   * the same for title_menu and comment_btn_submit.
   */
  private View view2131558643;

  private View view2131559036;

  private View view2131558598;

  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, and the description names the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131558643 = view;
    // A DebouncingOnClickListener drops clicks that come in before its reset runs, so a fast
    // double tap, for instance on submit, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.comment_tv_grade, "field 'tvGrade'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.comment_edit_comment, "field 'editComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.comment_btn_submit, "field 'btnSubmit'", Button.class);
    view2131558598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagView_store = Utils.findRequiredViewAsType(source, R.id.comment_tagView_store, "field 'tagView_store'", TagFlowLayout.class);
    target.tagView_run = Utils.findRequiredViewAsType(source, R.id.comment_tagView_run, "field 'tagView_run'", TagFlowLayout.class);
    target.ImgGridView = Utils.findRequiredViewAsType(source, R.id.comment_myGridView, "field 'ImgGridView'", MyGridView.class);
    target.barStore = Utils.findRequiredViewAsType(source, R.id.comment_starBar_store, "field 'barStore'", StarBar.class);
    target.barGoods = Utils.findRequiredViewAsType(source, R.id.comment_starBar_goods, "field 'barGoods'", StarBar.class);
    target.barRun = Utils.findRequiredViewAsType(source, R.id.comment_starBar_run, "field 'barRun'", StarBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of touching cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.tvGrade = null;
    target.editComment = null;
    target.btnSubmit = null;
    target.tagView_store = null;
    target.tagView_run = null;
    target.ImgGridView = null;
    target.barStore = null;
    target.barGoods = null;
    target.barRun = null;

    // Removing the listeners drops the references from the views back to the activity.
    view2131558643.setOnClickListener(null);
    view2131558643 = null;
    view2131559036.setOnClickListener(null);
    view2131559036 = null;
    view2131558598.setOnClickListener(null);
    view2131558598 = null;

    this.target = null;
  }
}
