/*
 * Loads the home screen's index data for a given position and hands one parsed HomeIndexInfo to a
 * HomeView. Latitude and longitude arrive as strings and are passed on without parsing. Unlike
 * most of its sibling presenters, this one uses Gson's own TypeToken.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;

import com.dw.urgentpoinner2user.bean.HomeIndexInfo;
import com.dw.urgentpoinner2user.iview.HomeView;
import com.dw.urgentpoinner2user.net.GsonUtils;
import com.dw.urgentpoinner2user.net.HttpParamsUtil;
import com.dw.urgentpoinner2user.net.MStringCallback;
import com.dw.urgentpoinner2user.net.OKGOUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.tool.MLog;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter {
    private Context mContext;
    private OKGOUtils okgoUtils;
    private HomeView mView;

    private HomePresenter(HomeView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized HomePresenter newInstance(HomeView mView, Context mContext) {
        return new HomePresenter(mView, mContext);
    }

    /**
     * lat and lng are sent exactly as given; no range or format check happens here.
     */
    public void getIndexData(String lat, String lng) {
        // The index request is built with HttpParamsUtil.init rather than initUserHead.
        HttpParams params = HttpParamsUtil.init("http://api.example/userside.php/index/index/");
        params.put("lat", lat);
        params.put("lng", lng);
        okgoUtils.OKGOGet("http://api.example/userside.php/index/index/", mContext, RUrl.getAction("http://api.example/userside.php/index/index/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The whole "data" object becomes one HomeIndexInfo. If the field is missing,
                    // the resulting JSONException is only logged.
                    HomeIndexInfo mInfo = GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<HomeIndexInfo>(){}.getType());
                    mView.getIndexData(mInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }
}
