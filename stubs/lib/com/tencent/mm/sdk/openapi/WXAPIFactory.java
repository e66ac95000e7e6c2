// Plain stand-in of the WeChat SDK's WXAPIFactory: sendReq records the request and nothing is paid.
// Test hooks only: lastReq is the last request; a test may set payAnswer to be run once on the
// main thread after the next sendReq (e.g. to deliver what the WeChat result screen would).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static PayReq lastReq;
    public static Runnable payAnswer;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                if (payAnswer != null) {
                    new Handler(Looper.getMainLooper()).post(payAnswer);
                    payAnswer = null;
                }
                return true;
            }
        };
    }
}
