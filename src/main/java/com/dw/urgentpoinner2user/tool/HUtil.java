/*
 * Small static helpers: trimmed text from input views, two-decimal number formatting, package info
 * lookups and millisecond timestamp formatting. They share no state.
 */
package com.dw.urgentpoinner2user.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用工具类
 */
public class HUtil {

    //获取EditText输入的文字
    public static String ValueOf(EditText editText) {
        // A null view gives "" rather than throwing; otherwise leading and trailing whitespace are
        // dropped.
        return editText == null ? "" : editText.getText().toString().trim();
    }

    //获取TextView的文字
    public static String ValueOf(TextView textView) {
        //一句if判断解决空指针异常
        return textView == null ? "" : textView.getText().toString().trim();
    }

    //获取Button的文字
    public static String ValueOf(Button button) {
        //一句if判断解决空指针异常
        return button == null ? "" : button.getText().toString().trim();
    }


    //把数字类型double变成字符串类型String
    public static String Double2String(double data) {
        //格式化一个小数点格式类型，“##0.00” 代表保留两位小数，小数点后有几个0就保留几位
        DecimalFormat df = new DecimalFormat("##0.00");
        // The format always keeps two decimals and at least one integer digit, with no grouping:
        // 0.5 gives "0.50", 3.14159 gives "3.14", and 1234.5 gives "1234.50".
        return df.format(data);
    }


    /**
     * 获取版本号
     *
     * @return
     */
    public static PackageInfo getVersion(Context context) {
        // Any failure returns null, so callers must null-check before reading versionName or
        // versionCode.
        PackageInfo info;
        try {
            PackageManager manager = context.getPackageManager();
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName：应用包名
     * @return
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // A null or empty name is reported as not installed without querying the PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // NameNotFoundException is the only not-installed signal; the returned ApplicationInfo
            // itself is ignored.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String time2Date(long datelong, String dataType) {
        // datelong is milliseconds since the epoch and dataType is a SimpleDateFormat pattern,
        // formatted in the device's default time zone; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat simpledateformat = new SimpleDateFormat(dataType);
        Date date = new Date(datelong);
        return simpledateformat.format(date);
    }

}
