/*
 * Checks network state and the phone and password formats, and supplies an InputFilter that keeps
 * an amount field in a number-with-up-to-two-decimals form.
 */
package com.dw.urgentpoinner2user.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 格式校验工具
 */
public class RTUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 11位手机号，1开头，第二位3-9 */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /** 密码：6-16位字母或数字 */
    public static boolean isPwd(String pwd) {
        return pwd != null && pwd.matches("^[A-Za-z0-9]{6,16}$");
    }

    /** 金额输入：数字开头，最多两位小数 */
    public static InputFilter getInputMoney(EditText editText) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An edit that inserts nothing, such as a deletion, is let through unchecked.
                if (end == start) {
                    return null;
                }
                // Builds the text as it would read after the edit; returning null keeps the edit,
                // and "" drops the whole insertion. For example, "12.3" + "4" passes, while
                // "12.34" + "5" and a leading "." are refused.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                return result.matches("(\\d+(\\.\\d{0,2})?)?") ? null : "";
            }
        };
    }
}
