/*
 * Splits Alipay's result string of key={value} pairs separated by ';' into resultStatus, result
 * and memo. If the input is empty, all three stay null.
 */
package com.dw.urgentpoinner2user.alipay;

import android.text.TextUtils;

/**
 * 支付宝返回结果："resultStatus={..};memo={..};result={..}"
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        // The key only matches at the very start or right after a ';', so a key that merely ends
        // with the same letters is not found.
        int begin = content.startsWith(prefix) ? 0 : content.indexOf(";" + prefix);
        if (begin < 0) {
            return null;
        }
        begin = content.indexOf(prefix, begin) + prefix.length();
        int end = content.indexOf("};", begin);
        // For "resultStatus={A};memo={B};result={C}" and memo, the value starts at 23 and "};" is
        // at 24, giving "B". The last pair has no "};", so it ends at the final '}' and gives "C".
        return content.substring(begin, end < 0 ? content.lastIndexOf('}') : end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
