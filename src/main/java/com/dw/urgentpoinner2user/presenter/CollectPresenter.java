/*
 * Loads a page of the user's saved (collected) stores and passes them to a CollectView. Every
 * request sends the page number together with the device's latitude and longitude. Those
 * coordinates come from the shared MyApplication.bdLocation, so a location must be stored there
 * before getCollect runs. The store list sits one level down in the reply, under data.store, and
 * is parsed into StoreListInfo objects.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.iview.CollectView;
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

public class CollectPresenter {
    private Context mContext;
    private OKGOUtils okgoUtils;
    private CollectView mView;

    private CollectPresenter(CollectView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Returns a new presenter on every call rather than caching one.
     */
    public static synchronized CollectPresenter newInstance(CollectView mView, Context mContext) {
        return new CollectPresenter(mView, mContext);
    }

    /**
     * page is passed through unchanged, so callers decide how pages are numbered. A null
     * MyApplication.bdLocation makes the getLatitude call throw before any request is sent.
     */
    public void getCollect(int page) {
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/collectList/");
        params.put("page", page);
        params.put("lat", MyApplication.bdLocation.getLatitude());
        params.put("lng", MyApplication.bdLocation.getLongitude());

        okgoUtils.OKGOGet("http://api.example/userside.php/users/collectList/", mContext, RUrl.getAction("http://api.example/userside.php/users/collectList/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Unlike the flat "data" replies in the other presenters, the list is read
                    // from data.store. A missing "data" object or "store" field raises
                    // JSONException, which is only logged, and setCollectList is not called.
                    List<StoreListInfo> mList = GsonUtils.fromJson(jsonObject.getJSONObject("data").getString("store"), new TypeToken<List<StoreListInfo>>(){}.getType());
                    mView.setCollectList(mList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }
}
