/*
 * Connects ShippingFreeActivity's annotated view fields and its onClick handler to the layout, and
 * reverses that in unbind. The constructor resolves every field by id and casts it to the declared
 * type. For the back icon, the title menu and the VIP text it also keeps each view privately and
 * attaches a listener that forwards to target.onClick. unbind can run only once, and the activity
 * must not touch its views afterwards.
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
import com.dw.urgentpoinner2user.customview.MyListView;

public class ShippingFreeActivity_ViewBinding<T extends ShippingFreeActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields exist only so unbind can remove the click listeners it set.
   */
  private View view2131558643;

  private View view2131559036;

  private View view2131558800;

  @UiThread
  public ShippingFreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the description string in the message, so a layout that lacks this
    // view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView also checks the type: a title_back that is not an ImageView fails here, and the
    // message names the field.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131558643 = view;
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
    // Menu clicks reach onClick too, where no case matches them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.free_tv_name, "field 'tvName'", TextView.class);
    target.linearUserInfo = Utils.findRequiredViewAsType(source, R.id.free_linear_user_info, "field 'linearUserInfo'", LinearLayout.class);
    target.linearCard = Utils.findRequiredViewAsType(source, R.id.free_linear_card, "field 'linearCard'", LinearLayout.class);
    target.linearCardFather = Utils.findRequiredViewAsType(source, R.id.free_linear_card_father, "field 'linearCardFather'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.free_tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.free_tv_vip, "field 'tvVip'", TextView.class);
    view2131558800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.free_listView, "field 'listView'", MyListView.class);
    target.freeTvNumber = Utils.findRequiredViewAsType(source, R.id.free_tv_number, "field 'freeTvNumber'", TextView.class);
    target.freeCardTvType = Utils.findRequiredViewAsType(source, R.id.free_card_tv_type, "field 'freeCardTvType'", TextView.class);
    target.freeCardTvDesc = Utils.findRequiredViewAsType(source, R.id.free_card_tv_desc, "field 'freeCardTvDesc'", TextView.class);
    target.freeTvTime = Utils.findRequiredViewAsType(source, R.id.free_tv_time, "field 'freeTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than dereferencing the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.tvName = null;
    target.linearUserInfo = null;
    target.linearCard = null;
    target.linearCardFather = null;
    target.tvVip = null;
    target.listView = null;
    target.freeTvNumber = null;
    target.freeCardTvType = null;
    target.freeCardTvDesc = null;
    target.freeTvTime = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so these
    // views no longer keep it reachable.
    view2131558643.setOnClickListener(null);
    view2131558643 = null;
    view2131559036.setOnClickListener(null);
    view2131559036 = null;
    view2131558800.setOnClickListener(null);
    view2131558800 = null;

    this.target = null;
  }
}
