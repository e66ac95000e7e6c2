// Plain stand-in of the Alipay SDK's PayTask: pay() answers unpaid (user cancelled, 6001).
// Test hooks only: a test may set answer to the result string of the next pay() call; lastOrderInfo is the last order string.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    public static String answer;
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        String result = answer != null ? answer : UNPAID;
        answer = null;
        return result;
    }
}
