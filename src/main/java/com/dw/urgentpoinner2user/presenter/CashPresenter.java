/*
 * Fetches the signed-in user's cash list from the user_cash endpoint and hands the parsed list to
 * a CashView. The presenter keeps the view, a context and its own OKGOUtils instance, which every
 * request reuses. A request's parameters come from HttpParamsUtil.initUserHead, and the reply is
 * handled by an MStringCallback built with the same context and view. Only when that callback
 * reports success does this class read the "data" field.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.urgentpoinner2user.bean.CashInfo;
import com.dw.urgentpoinner2user.iview.CashView;
import com.dw.urgentpoinner2user.net.GsonUtils;
import com.dw.urgentpoinner2user.net.HttpParamsUtil;
import com.dw.urgentpoinner2user.net.MStringCallback;
import com.dw.urgentpoinner2user.net.OKGOUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach this presenter only through newInstance, because the constructor is private.
 */
public class CashPresenter {
    private Context mContext;
    private OKGOUtils okgoUtils;
    private CashView mView;

    private CashPresenter(CashView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Each call builds a fresh presenter, so no instance or state is shared between callers.
     */
    public static synchronized CashPresenter newInstance(CashView mView, Context mContext) {
        return new CashPresenter(mView, mContext);
    }

    public void getCashList() {
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/user_cash/");
        okgoUtils.OKGOGet("http://api.example/userside.php/users/user_cash/", mContext, RUrl.getAction("http://api.example/userside.php/users/user_cash/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The "data" string is parsed as a JSON array into a List<CashInfo>; if the
                    // field is missing, getString throws JSONException and the view is never
                    // updated.
                    List<CashInfo> mList = GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<List<CashInfo>>(){}.getType());
                    mView.getCashList(mList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }
}
