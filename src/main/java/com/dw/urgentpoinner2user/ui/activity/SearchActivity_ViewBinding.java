/*
 * Wires SearchActivity's annotated fields and its click handler to the layout, and undoes that in
 * unbind. The constructor finds each required view and casts it into the target's field. For the
 * back icon and the submit text it also keeps the view privately and attaches a listener that
 * forwards to target.onClick.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View view2131558785;

  private View view2131558787;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.search_img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.search_img_back, "field 'imgBack'", ImageView.class);
    view2131558785 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.search_tv_submit, "field 'tvSubmit'", TextView.class);
    view2131558787 = view;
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
    // A second call finds target null and throws instead of failing on the already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.edit = null;
    target.tvSubmit = null;

    // Detaching listeners drops the anonymous classes that capture the activity.
    view2131558785.setOnClickListener(null);
    view2131558785 = null;
    view2131558787.setOnClickListener(null);
    view2131558787 = null;

    this.target = null;
  }
}
