/*
 * Connects the fragment's annotated view fields to the views inside an inflated layout, and later
 * releases them. The constructor looks up each view by id under the given root and assigns it
 * straight into the target's fields. unbind clears those fields and the target reference, so a
 * binding can be released only once.
 */
package com.dw.urgentpoinner2user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.ExceptionView;
import com.dw.urgentpoinner2user.customview.MyListView;
import com.dw.urgentpoinner2user.customview.PullToRefreshView;
import com.dw.urgentpoinner2user.customview.StarBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopCommentFragment_ViewBinding<T extends ShopCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup throws if the id is absent or the view has another class; the quoted field name
    // is used in that error message.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.shopComment_tv_grade, "field 'tvGrade'", TextView.class);
    target.starBarDishes = Utils.findRequiredViewAsType(source, R.id.shopComment_starBar_dishes, "field 'starBarDishes'", StarBar.class);
    target.starBarFlavor = Utils.findRequiredViewAsType(source, R.id.shopComment_starBar_flavor, "field 'starBarFlavor'", StarBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.shopComment_listView, "field 'listView'", MyListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.comment_pull_refresh_view, "field 'refreshView'", PullToRefreshView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.comment_tagView, "field 'tagView'", TagFlowLayout.class);
    target.exceptionView = Utils.findRequiredViewAsType(source, R.id.shopComment_ExceptionView, "field 'exceptionView'", ExceptionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check because target was cleared by the first, so it fails
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGrade = null;
    target.starBarDishes = null;
    target.starBarFlavor = null;
    target.listView = null;
    target.refreshView = null;
    target.tagView = null;
    target.exceptionView = null;

    // Dropping the target marks this binding as released and lets the fragment be collected.
    this.target = null;
  }
}
