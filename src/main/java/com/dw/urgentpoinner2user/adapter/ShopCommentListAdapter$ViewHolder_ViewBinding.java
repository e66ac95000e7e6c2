/*
 * Finds the nine views of a ShopCommentListAdapter row inside a row view and stores them on the
 * holder. The head image and star bar are found as their custom view types, and the border is
 * taken as a plain View without a type check. unbind sets every field back to null and drops the
 * holder, so the binding cannot be used again.
 */
package com.dw.urgentpoinner2user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.CircleImageView;
import com.dw.urgentpoinner2user.customview.StarBar;

public class ShopCommentListAdapter$ViewHolder_ViewBinding<T extends ShopCommentListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.item_shopComment_head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_shopComment_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_shopComment_time, "field 'time'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.item_shopComment_starBar, "field 'starBar'", StarBar.class);
    target.distributionTime = Utils.findRequiredViewAsType(source, R.id.item_shopComment_distributionTime, "field 'distributionTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_shopComment_content, "field 'content'", TextView.class);
    target.img_parent = Utils.findRequiredViewAsType(source, R.id.item_shopComment_img_parent, "field 'img_parent'", LinearLayout.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.item_shopComment_reply, "field 'reply'", TextView.class);
    // The border is only shown or hidden by the adapter, so any View type is accepted here.
    target.border = Utils.findRequiredView(source, R.id.item_shopComment_border, "field 'border'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first, target is null and this throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;
    target.time = null;
    target.starBar = null;
    target.distributionTime = null;
    target.content = null;
    target.img_parent = null;
    target.reply = null;
    target.border = null;

    this.target = null;
  }
}
