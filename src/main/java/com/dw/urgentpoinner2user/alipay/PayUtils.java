/*
 * Builds the Alipay order string and signs it on the device with a configured RSA private key.
 * getOrderInfo quotes each field and appends fixed service, payment type, charset and timeout
 * fields. sign produces a Base64 SHA1withRSA signature of that string. getSignType gives the
 * matching sign_type parameter that goes with the signature.
 */
package com.dw.urgentpoinner2user.alipay;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单串与客户端签名。商户号、收款账号和私钥未配置时订单串不签名。
 */
public class PayUtils {

    public static String PARTNER = "";
    public static String SELLER = "";
    public static String RSA_PRIVATE = "";

    /**
     * Values are inserted unescaped inside double quotes, so a value containing a quote or '&'
     * would change the string.
     */
    public static String getOrderInfo(String orderId, String price, String subject, String body,
                                      String notifyUrl, String passbackParams) {
        String orderInfo = "partner=\"" + PARTNER + "\"";
        orderInfo += "&seller_id=\"" + SELLER + "\"";
        orderInfo += "&out_trade_no=\"" + orderId + "\"";
        orderInfo += "&subject=\"" + subject + "\"";
        orderInfo += "&body=\"" + body + "\"";
        orderInfo += "&total_fee=\"" + price + "\"";
        orderInfo += "&notify_url=\"" + notifyUrl + "\"";
        orderInfo += "&passback_params=\"" + passbackParams + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }

    /** SHA1withRSA签名（Base64）；无私钥时返回空串 */
    public static String sign(String content) {
        // With no key configured, no signing is attempted.
        if (TextUtils.isEmpty(RSA_PRIVATE)) {
            return "";
        }
        try {
            // The key text is read as Base64 of a PKCS#8 key.
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line with no line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
