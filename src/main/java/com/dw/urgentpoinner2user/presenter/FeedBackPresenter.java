/*
 * Sends user feedback text to the feedback endpoint after a client-side emptiness check. The same
 * FeedBackView receives both the validation message and the success notice. A successful request
 * passes nothing back except the call to OnSuccess.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dw.urgentpoinner2user.iview.FeedBackView;
import com.dw.urgentpoinner2user.net.HttpParamsUtil;
import com.dw.urgentpoinner2user.net.MStringCallback;
import com.dw.urgentpoinner2user.net.OKGOUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

public class FeedBackPresenter {
    private Context mContext;
    private OKGOUtils okgoUtils;
    private FeedBackView mView;

    private FeedBackPresenter(FeedBackView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized FeedBackPresenter newInstance(FeedBackView mView, Context mContext) {
        return new FeedBackPresenter(mView, mContext);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, but text made only of whitespace passes
     * and is sent.
     */
    public void feedBack(String content) {
        if (TextUtils.isEmpty(content)) {
            mView.showVToast("请输入反馈内容");
        } else {
            HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/feedback/");
            params.put("content", content);
            // The feedback text travels as a parameter of a GET request.
            okgoUtils.OKGOGet("http://api.example/userside.php/users/feedback/", mContext, RUrl.getAction("http://api.example/userside.php/users/feedback/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    mView.OnSuccess();
                }
            }));
        }
    }
}
