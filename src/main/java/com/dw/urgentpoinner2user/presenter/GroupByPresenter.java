/*
 * Fetches group-buy lists for a GroupByView from two endpoints. myGroupBuy is filtered by a type
 * value and built with the user-head parameters. group_buy uses HttpParamsUtil.init with no extra
 * parameters. Both replies are read from data.list as GroupByInfo items and go to the same view
 * method, setIndexData.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.urgentpoinner2user.bean.GroupByInfo;
import com.dw.urgentpoinner2user.iview.GroupByView;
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

public class GroupByPresenter {
    private Context mContext;
    private OKGOUtils okgoUtils;
    private GroupByView mView;

    private GroupByPresenter(GroupByView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized GroupByPresenter newInstance(GroupByView mView, Context mContext) {
        return new GroupByPresenter(mView, mContext);
    }

    /**
     * type is forwarded as-is to the server; this class does not check it.
     */
    public void getIndexData(int type) {
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/myGroupBuy/");
        params.put("type", type);

        okgoUtils.OKGOGet("http://api.example/userside.php/users/myGroupBuy/", mContext, RUrl.getAction("http://api.example/userside.php/users/myGroupBuy/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // If "data" is not an object or has no "list" field, JSONException is logged
                    // and the view keeps its old content.
                    List<GroupByInfo> mList = GsonUtils.fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<GroupByInfo>>(){}.getType());
                    mView.setIndexData(mList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }






    /**
     * 获取拼团列表信息
     */
    public void getGroupBuyList(){
        // This request, unlike getIndexData, takes no parameters from the caller and builds its
        // params with init, not initUserHead.
        HttpParams params = HttpParamsUtil.init("http://api.example/userside.php/users/group_buy/");

        okgoUtils.OKGOGet("http://api.example/userside.php/users/group_buy/", mContext, RUrl.getAction("http://api.example/userside.php/users/group_buy/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    List<GroupByInfo> mList = GsonUtils.fromJson(jsonObject.getJSONObject("data").getString("list"), new TypeToken<List<GroupByInfo>>(){}.getType());
                    // This method shares setIndexData with getIndexData, so the view cannot tell
                    // which request a list came from. If both are in flight, the reply that
                    // arrives last wins.
                    mView.setIndexData(mList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }
}
