/*
 * Fetches the wallet summary, the paged wallet record list and the group-payment info over HTTP
 * GET and hands each parsed result to a WalletView. Every request takes the same path.
 * HttpParamsUtil.initUserHead builds the parameters for the endpoint, and OKGOUtils sends them
 * with the action that RUrl.getAction derives from the same address. An MStringCallback bound to
 * the view then calls back with the response JSON, whose "data" field Gson turns into a bean for
 * the matching view setter. A JSONException is only logged, so in that case the view gets no
 * setter call at all.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;

import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.WalletIndexInfo;
import com.dw.urgentpoinner2user.bean.WalletRecordInfo;
import com.dw.urgentpoinner2user.iview.WalletView;
import com.dw.urgentpoinner2user.net.GsonUtils;
import com.dw.urgentpoinner2user.net.HttpParamsUtil;
import com.dw.urgentpoinner2user.net.MStringCallback;
import com.dw.urgentpoinner2user.net.OKGOUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.tool.MLog;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包
 */

public class WalletPresenter {
    private Context mContext;
    private WalletView mView;
    /**
     * One OKGOUtils instance is shared by all three requests made through this presenter.
     */
    private OKGOUtils okgoUtils;

    /**
     * Private, so presenters come only from newInstance, and every call there builds a fresh
     * presenter with its own OKGOUtils.
     */
    private WalletPresenter(WalletView iView, Context iContext) {
        this.mView = iView;
        this.mContext = iContext;
        this.okgoUtils = new OKGOUtils();
    }

    //多线程
    public static synchronized WalletPresenter newInstance(WalletView iView, Context iContext) {
        return new WalletPresenter(iView, iContext);
    }

    public void getWalletInfo() {

        HttpParams httpParams = HttpParamsUtil.initUserHead("http://app-server.example/userside.php/users/wallet/");
        okgoUtils.OKGOGet("http://app-server.example/userside.php/users/wallet/", mContext, RUrl.getAction("http://app-server.example/userside.php/users/wallet/"), httpParams, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Here "data" is read as a string and deserialized as a single WalletIndexInfo
                    // object; a response without "data" throws JSONException and ends in the log
                    // line below.
                    WalletIndexInfo walletIndexInfo = GsonUtils.fromJson(response.getString("data"), new TypeToken<WalletIndexInfo>() {
                    }.getType());
                    mView.setIndexInfo(walletIndexInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * The page number is sent as the "page" parameter, and the records are read from data.list, so
     * a response whose data object lacks "list" never reaches setWalletRecord.
     */
    public void getWalletRecord(int page) {
        HttpParams httpParams = HttpParamsUtil.initUserHead("http://app-server.example/userside.php/users/wallet_list/");
        httpParams.put("page", page);
        okgoUtils.OKGOGet("http://app-server.example/userside.php/users/wallet_list/", mContext, RUrl.getAction("http://app-server.example/userside.php/users/wallet_list/"), httpParams, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONObject jsonObject = response.getJSONObject("data");
                    List<WalletRecordInfo> recordInfos = GsonUtils.fromJson(jsonObject.getString("list"), new TypeToken<List<WalletRecordInfo>>() {
                    }.getType());
                    mView.setWalletRecord(recordInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    public void getPayMent() {
        HttpParams httpParams = HttpParamsUtil.initUserHead("http://app-server.example/userside.php/users/toGroupPay/");
        okgoUtils.OKGOGet("http://app-server.example/userside.php/users/toGroupPay/", mContext, RUrl.getAction("http://app-server.example/userside.php/users/toGroupPay/"), httpParams, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Same pattern as getWalletInfo: the whole "data" field becomes one
                    // GroupPayInfo for setPayMent.
                    GroupPayInfo groupPayInfo = GsonUtils.fromJson(response.getString("data"), new TypeToken<GroupPayInfo>() {
                    }.getType());
                    mView.setPayMent(groupPayInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

}
