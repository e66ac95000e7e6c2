/*
 * Binds and releases the nine view fields of HomeShopListAdapter.ViewHolder. ButterKnife.bind
 * finds this class by the holder's binary name plus "_ViewBinding" and calls its constructor,
 * which fills each field from the item view. unbind nulls the same fields and then the target. The
 * ids and field names here must match the @BindView annotations on the holder.
 */
package com.dw.urgentpoinner2user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.FilletImageView;
import com.dw.urgentpoinner2user.customview.StarBar;

public class HomeShopListAdapter$ViewHolder_ViewBinding<T extends HomeShopListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeShopListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.logo = Utils.findRequiredViewAsType(source, R.id.item_shop_logo, "field 'logo'", FilletImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_shop_name, "field 'name'", TextView.class);
        target.starBar = Utils.findRequiredViewAsType(source, R.id.item_shop_starBar, "field 'starBar'", StarBar.class);
        target.starScore = Utils.findRequiredViewAsType(source, R.id.item_shop_starScore, "field 'starScore'", TextView.class);
        target.monthSell = Utils.findRequiredViewAsType(source, R.id.item_shop_monthSell, "field 'monthSell'", TextView.class);
        target.jian = Utils.findRequiredViewAsType(source, R.id.item_shop_jian, "field 'jian'", TextView.class);
        target.zeng = Utils.findRequiredViewAsType(source, R.id.item_shop_zeng, "field 'zeng'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.item_shop_desc, "field 'desc'", TextView.class);
        target.first = Utils.findRequiredViewAsType(source, R.id.item_shop_first, "field 'first'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first call ends by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.logo = null;
        target.name = null;
        target.starBar = null;
        target.starScore = null;
        target.monthSell = null;
        target.jian = null;
        target.zeng = null;
        target.desc = null;
        target.first = null;

        this.target = null;
    }
}
