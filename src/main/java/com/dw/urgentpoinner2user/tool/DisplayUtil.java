/*
 * Converts dp to pixels and reports the screen size in pixels from the display metrics.
 */
package com.dw.urgentpoinner2user.tool;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 1.5dp at density 3 gives 4.5 + 0.5 =
        // 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
