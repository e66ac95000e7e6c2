/*
 * Fetches order data from the server and hands the parsed results to an OrderView. Every public
 * method builds request parameters for its endpoint URL and sends a GET through the presenter's
 * own OKGOUtils. It passes an MStringCallback that wraps the context, the view and a success
 * listener. On success the listener reads the response's "data" field, turns it into a bean type
 * with GsonUtils and calls the matching view setter. The calls do not depend on each other and may
 * run in any order.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.OrderDetailsInfo;
import com.dw.urgentpoinner2user.bean.OrderListInfo;
import com.dw.urgentpoinner2user.bean.OrderParentInfo;
import com.dw.urgentpoinner2user.bean.RunDetailsInfo;
import com.dw.urgentpoinner2user.iview.OrderView;
import com.dw.urgentpoinner2user.net.GsonUtils;
import com.dw.urgentpoinner2user.net.HttpParamsUtil;
import com.dw.urgentpoinner2user.net.MStringCallback;
import com.dw.urgentpoinner2user.net.OKGOUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPresenter {
    private Context mContext = null;
    private OrderView mView = null;
    private OKGOUtils okgoUtils;

    /**
     * Private, so instances come only from newInstance; each presenter owns one OKGOUtils that it
     * uses for all its requests.
     */
    private OrderPresenter(OrderView mView, Context mContext){
        this.mView = mView;
        this.mContext = mContext;
        this.okgoUtils = new OKGOUtils();
    }

    /**
     * Returns a new presenter on every call rather than a shared one, so each view gets its own
     * instance; synchronized only locks the class while one is built.
     */
    public static synchronized OrderPresenter newInstance(OrderView mView, Context mContext){
        return new OrderPresenter(mView,mContext);
    }

    //获取订单数据
    public void getOrderList(int type,int page){
        // Uses initUserHead, as getOrderDetails and getPayMent do, while handleOrder and
        // getRunInfo use init instead. The same URL string is also passed to OKGOGet and
        // RUrl.getAction, so all three copies must change together.
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/order_list/");
        params.put("type", type);
        params.put("page", page);
        okgoUtils.OKGOGet("http://api.example/userside.php/users/order_list/", mContext, RUrl.getAction("http://api.example/userside.php/users/order_list/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                try {
                    // The anonymous TypeToken subclass captures OrderParentInfo as a runtime Type
                    // for Gson. If the response has no string "data" field, getString throws, the
                    // error is logged and setOrderList is never called, so the view gets no
                    // callback.
                    mView.setOrderList(GsonUtils.fromJson(mData.getString("data"),new  TypeToken<OrderParentInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    //状态处理
    public void handleOrder(final int type, final String url, final OrderListInfo data){
        // url is a path added after the fixed host, so this one method serves several order
        // actions; no parameters beyond those from init are added.
        HttpParams params = HttpParamsUtil.init("http://api.example/" + url);
        okgoUtils.OKGOGet("http://api.example/" + url, mContext, RUrl.getAction("http://api.example/" + url), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                // The response body is ignored; type and the original OrderListInfo are passed
                // back so the view can tell which action on which item succeeded.
                mView.HandleSuccess(type,data);
            }
        }));
    }

    //订单详情获取
    public void getOrderDetails(int order_id,int msg_id){
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/order_detail/");
        params.put("order_id", order_id);
        params.put("msg_id", msg_id);
        okgoUtils.OKGOGet("http://api.example/userside.php/users/order_detail/", mContext, RUrl.getAction("http://api.example/userside.php/users/order_detail/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                try {
                    // Same parsing pattern as getOrderList, producing an OrderDetailsInfo for
                    // setOrderDetails; on a JSONException the view is not notified.
                    mView.setOrderDetails(GsonUtils.fromJson(mData.getString("data"),new  TypeToken<OrderDetailsInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    //获取付款方式
    public void getPayMent(){
        // No parameters beyond those from initUserHead; the result is parsed as GroupPayInfo, the
        // same endpoint and type that ShippingFreePresenter.getPayMent uses.
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/toGroupPay/");
        okgoUtils.OKGOGet("http://api.example/userside.php/users/toGroupPay/", mContext, RUrl.getAction("http://api.example/userside.php/users/toGroupPay/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                try {
                    mView.setPayMent(GsonUtils.fromJson(mData.getString("data"),new  TypeToken<GroupPayInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    //获取跑腿详情
    public void getRunInfo(int run_id){
        // run_id is the only added parameter; on success the view receives a RunDetailsInfo
        // through setRunDetailsInfo.
        HttpParams params = HttpParamsUtil.init("http://api.example/userside.php/users/runInfo/");
        params.put("run_id",run_id);
        okgoUtils.OKGOGet("http://api.example/userside.php/users/runInfo/", mContext, RUrl.getAction("http://api.example/userside.php/users/runInfo/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                try {
                    mView.setRunDetailsInfo(GsonUtils.fromJson(mData.getString("data"),new  TypeToken<RunDetailsInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }
}
