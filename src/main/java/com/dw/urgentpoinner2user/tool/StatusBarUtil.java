/*
 * Reads the status and navigation bar heights from the platform's own dimen resources and applies
 * them to views as top or bottom margins or as placeholder heights, so content laid out under
 * translucent bars clears them. Every height falls back to 0 when the platform has no such
 * resource.
 */
package com.dw.urgentpoinner2user.tool;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 透明状态栏/导航栏时的占位与边距
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return getDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimen(context, "navigation_bar_height");
    }

    private static int getDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the name isn't found, which maps to a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** isTop：内容下移状态栏高度；navView：导航栏占位，高度设为导航栏高度 */
    public static void setParentMargin(ViewGroup parent, Activity activity, boolean isTop, View navView) {
        setTopMargin(parent, activity, isTop);
        // navView must already carry layout params; its height is set even when the navigation bar
        // height is 0.
        ViewGroup.LayoutParams lp = navView.getLayoutParams();
        lp.height = getNavigationBarHeight(activity);
        navView.setLayoutParams(lp);
    }

    /** isBottom：内容底部留出导航栏高度 */
    public static void setParentMargin(ViewGroup parent, Activity activity, boolean isTop, boolean isBottom) {
        setTopMargin(parent, activity, isTop);
        // Parents whose layout params aren't margin params are left unchanged, without any error.
        if (isBottom && parent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
            lp.bottomMargin = getNavigationBarHeight(activity);
            parent.setLayoutParams(lp);
        }
    }

    private static void setTopMargin(ViewGroup parent, Activity activity, boolean isTop) {
        if (isTop && parent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
            // Replaces any existing top margin instead of adding to it.
            lp.topMargin = getStatusBarHeight(activity);
            parent.setLayoutParams(lp);
        }
    }

    /** 状态栏占位：高度为状态栏高度加extraDp，背景为colorRes */
    public static void setTitleHeight(View view, Context context, int colorRes, int extraDp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // For example, a 72px status bar plus 44dp at density 3 (132px) gives 204px.
        lp.height = getStatusBarHeight(context) + DisplayUtil.dip2px(context, extraDp);
        view.setLayoutParams(lp);
        view.setBackgroundColor(context.getResources().getColor(colorRes));
    }
}
