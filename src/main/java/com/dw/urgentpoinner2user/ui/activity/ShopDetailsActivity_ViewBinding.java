/*
 * Binds the activity's views by id and wires its three clickable icons to
 * ShopDetailsActivity.onClick, then undoes all of it in unbind. The constructor looks up each
 * required view in source, casts it to the field's type and stores it on target. The back, collect
 * and share views are also kept here so their listeners can be removed later. unbind clears every
 * bound field and listener and drops target, so a second call fails.
 */
package com.dw.urgentpoinner2user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.customview.FilletImageView;

public class ShopDetailsActivity_ViewBinding<T extends ShopDetailsActivity> implements Unbinder{
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeat call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners set on them.
     */
    private View backView,concernView,shareView;

    @UiThread
    public ShopDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when the id is not in the layout; the description string names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.shopDetails_img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.shopDetails_img_back, "field 'imgBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops taps that come right after an earlier one, then passes
        // the view on to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.shopDetails_img_concern, "field 'imgConcern' and method 'onClick'");
        target.imgConcern = Utils.castView(view, R.id.shopDetails_img_concern, "field 'imgConcern'", ImageView.class);
        concernView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Views with no click binding are looked up and cast in one call.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.shopDetails_img_logo, "field 'imgLogo'", FilletImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.shopDetails_tv_name, "field 'tvName'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.shopDetails_tv_remark, "field 'tvRemark'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.shopDetails_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.frame = Utils.findRequiredViewAsType(source, R.id.shopDetails_frame, "field 'frame'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.shopDetails_img_share, "field 'imgShare' and method 'onClick'");
        target.imgShare = Utils.castView(view, R.id.shopDetails_img_share, "field 'imgShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.switcherAd = Utils.findRequiredViewAsType(source, R.id.shopDetails_switcher_ad, "field 'switcherAd'", TextSwitcher.class);
        target.linear_ad = Utils.findRequiredViewAsType(source, R.id.shopDetails_linear_ad, "field 'linear_ad'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Thrown on a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.imgConcern = null;
        target.imgLogo = null;
        target.tvName = null;
        target.tvRemark = null;
        target.tabLayout = null;
        target.frame = null;
        target.imgShare = null;
        target.switcherAd = null;
        target.linear_ad = null;

        // Removing the listeners drops the references they hold to target.
        backView.setOnClickListener(null);
        backView = null;

        concernView.setOnClickListener(null);
        concernView = null;

        shareView.setOnClickListener(null);
        shareView = null;

        this.target = null;
    }
}
