/*
 * Presenter for order complaints. It fetches the complaint types and submits a complaint, each as
 * a GET through OKGOUtils, with MStringCallback handling progress and the server status. The type
 * list is requested without user credentials. Submission first checks content and reason locally,
 * then sends them with the order id and, while logged in, the user's id and key.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;
import android.text.TextUtils;

import com.dw.urgentpoinner2user.bean.AfterSaleTypeInfo;
import com.dw.urgentpoinner2user.iview.AfterSaleView;
import com.dw.urgentpoinner2user.net.GsonUtils;
import com.dw.urgentpoinner2user.net.HttpParamsUtil;
import com.dw.urgentpoinner2user.net.MStringCallback;
import com.dw.urgentpoinner2user.net.OKGOUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterSalePresenter {
    private Context mContext;
    private AfterSaleView mView;
    private OKGOUtils okgoUtils;

    /**
     * Private, so callers go through newInstance. Each presenter holds its own OKGOUtils.
     */
    private AfterSalePresenter(AfterSaleView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Each call returns a new presenter bound to the given view and context.
     */
    public static synchronized AfterSalePresenter newInstance(AfterSaleView mView, Context mContext) {
        return new AfterSalePresenter(mView, mContext);
    }

    /**
     * 获取投诉类型
     */
    public void getAfterType() {
        // Only an empty parameter set is sent, with no user id or key.
        HttpParams httpParams = HttpParamsUtil.init(RUrl.feedback_type);
        okgoUtils.OKGOGet(RUrl.feedback_type, mContext, RUrl.getAction(RUrl.feedback_type), httpParams,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // The data value is parsed as one AfterSaleTypeInfo object, not a
                            // list, so the server's data must match that bean's shape.
                            mView.setAfterType(GsonUtils.fromJson(result.getString("data"),
                                    new TypeToken<AfterSaleTypeInfo>() {
                                    }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(this.getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * 提交投诉
     * @param order_id 订单id
     * @param content 投诉内容
     * @param reason 投诉类型
     */
    public void submitAfterSale(int order_id, String content, String reason) {
        // Content is checked before reason, so when both are empty only the content message
        // appears and no request is made.
        if(TextUtils.isEmpty(content)){
            mView.showVToast("请输入投诉类容");
            return;
        } if(TextUtils.isEmpty(reason)){
            mView.showVToast("请选择投诉类别");
            return;
        }
        HttpParams httpParams = HttpParamsUtil.initUserHead(RUrl.afterSale);
        // order_id goes as an int and its value is not checked, so zero or negative ids are sent
        // unchanged.
        httpParams.put("order_id", order_id);
        httpParams.put("content", content);
        httpParams.put("reason", reason);
        okgoUtils.OKGOGet(RUrl.afterSale, mContext, RUrl.getAction(RUrl.afterSale), httpParams,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Signals completion only; the response body is not passed to the view.
                        mView.HandleSuccess();
                    }
                }));
    }

}
