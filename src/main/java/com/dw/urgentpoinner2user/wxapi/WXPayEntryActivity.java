/*
 * Receives WeChat SDK callbacks: handleIntent parses each delivered intent and calls onResp.
 * onResp posts the close-payment event on a successful pay response and then closes this screen.
 */
package com.dw.urgentpoinner2user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dw.urgentpoinner2user.bean.MessageEvent;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调：支付成功时通知PayActivity（MessageEvent 101）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a pay response with errCode 0 posts the event; any other response just finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_CLOSE_PAYLINE));
        }
        // Finishes on every response, so the screen never stays visible.
        finish();
    }
}
