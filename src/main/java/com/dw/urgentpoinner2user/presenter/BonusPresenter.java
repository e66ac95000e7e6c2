/*
 * Loads the user's promotion list for a given type. It sends a GET to the bonus endpoint with the
 * user's id and key while logged in, parses the data.bonus array into BonusInfo objects and passes
 * them to the BonusView. MStringCallback handles progress, login states and error toasts, and only
 * a status of 1 reaches the parsing code.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.urgentpoinner2user.bean.BonusInfo;
import com.dw.urgentpoinner2user.iview.BonusView;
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

public class BonusPresenter {
    private Context mContext;
    private BonusView mView;
    private OKGOUtils okgoUtils;


    /**
     * Private, so instances are made only through newInstance, each with its own OKGOUtils.
     */
    private BonusPresenter(BonusView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Each call builds a new presenter.
     */
    public static synchronized BonusPresenter newInstance(BonusView mView, Context mContext) {
        return new BonusPresenter(mView, mContext);
    }


    /**
     * 获取推广列表
     * @param type 类型
     */
    public void getBonusList(int type) {
        HttpParams httpParams = HttpParamsUtil.initUserHead(RUrl.bonus);
        // type is sent unchanged, and this class attaches no meaning to its values.
        httpParams.put("type", type);
        okgoUtils.OKGOGet(RUrl.bonus, mContext, RUrl.getAction(RUrl.bonus), httpParams,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // The list sits under data.bonus. If either key is missing, a
                            // JSONException is thrown, which is logged and leaves the view without
                            // a list.
                            mView.getBonusList(GsonUtils.fromJson(result.getJSONObject("data").getString("bonus"),
                                    new TypeToken<List<BonusInfo>>() {
                                    }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(this.getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

}
