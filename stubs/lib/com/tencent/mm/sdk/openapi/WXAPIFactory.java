// Plain stand-in of the WeChat SDK's WXAPIFactory: sendReq records the request and nothing is paid; as WeChat does,
// the answer (here: cancelled, errCode -2) comes back to the app's <package>.wxapi.WXPayEntryActivity, read by handleIntent.
// Test hooks only: lastReq is the last request; paid makes the next answer a paid one (errCode 0).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    public static PayReq lastReq;
    public static boolean paid;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("_wxapi_baseresp_errcode", paid ? 0 : -2).putExtra("_wxapi_payresp_prepayid", req.prepayId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paid = false;
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_baseresp_errcode")) {
                    return false;
                }
                // Only errCode and prepayId are filled in; errStr and the other fields the SDK
                // reads back from WeChat's answer stay unset here.
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
                resp.prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
