/*
 * Wraps an OkGo string callback so that each request drives the view's progress indicator and
 * turns the server's JSON status into a success callback, a login prompt, a logout or a toast.
 * OkGo calls onBefore first, which shows the indeterminate progress. Then onSuccess parses the
 * body and branches on status, or onError shows a no-network toast. Finally onAfter hides the
 * progress. Only a status of 1 reaches the OnSuccessListener, which gets the whole parsed object
 * and reads its own fields from it.
 */
package com.dw.urgentpoinner2user.net;

import android.content.Context;

import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.base.BaseView;
import com.dw.urgentpoinner2user.tool.AlertDialogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MStringCallback extends StringCallback {

    private Context mContext;
    private BaseView baseView;

    private OnSuccessListener onSuccessListener;

    public MStringCallback(Context mContext, BaseView baseView, OnSuccessListener onSuccessListener) {
        this.mContext = mContext;
        this.baseView = baseView;
        this.onSuccessListener = onSuccessListener;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        try {
            // The body is parsed before the HTTP code is checked, so a body that is not JSON lands
            // in the catch and shows the busy toast, even with code 200.
            JSONObject jb = new JSONObject(s);
            if (response.code() != 200){
                baseView.showVToast("抱歉，系统繁忙");
            } else {
                if (jb != null){
                    //1:请求成功 -1:未登录 -2:登录过期
                    //其他:出错
                    if (jb.has("status") && jb.getInt("status") == 1){
                        onSuccessListener.onSuccess(jb);
                    } else if (jb.getInt("status") == -1){
                        AlertDialogUtils.unLogin(mContext);
                    } else if (jb.getInt("status") == -2){
                        AlertDialogUtils.loginOut(mContext);
                        // After the logout dialog is shown, the application is told the session is
                        // no longer logged in.
                        MyApplication.setIsLogin(mContext, false, null);
                    } else {
                        // The server's own message is preferred. For example, a status of 0 with a
                        // message shows that text, and without a message it shows the generic data
                        // error.
                        baseView.showVToast(jb.has("message") ? jb.getString("message" ) : "网络请求数据出错");
                    }
                } else {
                    baseView.showVToast("网络请求格式出错");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            baseView.showVToast("抱歉，系统繁忙");
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        baseView.showVToast("当前无网络连接，请在设置中开启数据流量");
    }

    @Override
    public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        baseView.dismissVIndeterminate();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        baseView.showVIndeterminate();
    }

    /**
     * Called only for status 1, with the full object; callers then pull "data" or nested keys out
     * of it.
     */
    public interface OnSuccessListener{

        void onSuccess(JSONObject result);

    }
}
