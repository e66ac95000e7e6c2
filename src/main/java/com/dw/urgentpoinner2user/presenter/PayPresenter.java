/*
 * Requests payment parameters from one checkout endpoint and passes the parsed PayInfo to a
 * PayView. The pay_type constants pick what is being paid for. Each pay* method sends that code
 * with only the fields its kind needs, while pay sends every field at once. All methods follow the
 * same path: build parameters with initUserHead, send a GET through the presenter's OKGOUtils,
 * read the response's "data" field and call SubmitSuccess. If that field is missing or not a
 * string, the error is only logged and the view receives nothing.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.urgentpoinner2user.bean.PayInfo;
import com.dw.urgentpoinner2user.iview.PayView;
import com.dw.urgentpoinner2user.net.GsonUtils;
import com.dw.urgentpoinner2user.net.HttpParamsUtil;
import com.dw.urgentpoinner2user.net.MStringCallback;
import com.dw.urgentpoinner2user.net.OKGOUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter {
    private Context mContext = null;
    private PayView mView = null;
    private OKGOUtils okgoUtils;

    /**
     * Values sent as pay_type by payOrder, payFree, payRecharge and payGroup in turn; pay takes
     * the code from its caller instead, so callers should pass one of these.
     */
    public static final int ORDER = 1;
    public static final int FREE = 2;       //免单获取支付参数
    public static final int RECHARGE = 3;       //充值获取支付参数
    public static final int GROUPBY = 4;        //参团获取支付参数

    /**
     * Private; instances come only from newInstance, and each one has its own OKGOUtils.
     */
    private PayPresenter(PayView mView, Context mContext){
        this.mView = mView;
        this.mContext = mContext;
        this.okgoUtils = new OKGOUtils();
    }

    /**
     * Creates a new presenter on every call; nothing is cached between calls.
     */
    public static synchronized PayPresenter newInstance(PayView mView, Context mContext){
        return new PayPresenter(mView,mContext);
    }

    //支付
    public void pay(int payment,int pay_type, int order_id,int free_id,int group_id,int number,String amount){
        // This general form sends all seven fields whatever pay_type is, so callers must give a
        // value for each one, even ids that do not apply to the chosen kind.
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/goods/checkPayment/");
        params.put("pay_type",pay_type);
        params.put("payment",payment);
        params.put("order_id",order_id);
        params.put("free_id",free_id);
        params.put("group_id",group_id);
        params.put("number",number);
        // amount is a String and is sent exactly as given, with no numeric formatting or checking
        // here.
        params.put("amount",amount);
        okgoUtils.OKGOGet("http://api.example/userside.php/goods/checkPayment/", mContext, RUrl.getAction("http://api.example/userside.php/goods/checkPayment/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                try {
                    // Gson parses "data" into PayInfo. Every method in this class ends in
                    // SubmitSuccess, so the callback alone does not tell the view which method
                    // made the request.
                    mView.SubmitSuccess(GsonUtils.fromJson(mData.getString("data"),new  TypeToken<PayInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    //订单支付
    public void payOrder(int payment, int order_id){
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/goods/checkPayment/");
        // Fixed ORDER code followed only by payment and order_id. This differs from calling pay
        // with ORDER, which would also send free_id, group_id, number and amount.
        params.put("pay_type",ORDER);
        params.put("payment",payment);
        params.put("order_id",order_id);
        okgoUtils.OKGOGet("http://api.example/userside.php/goods/checkPayment/", mContext, RUrl.getAction("http://api.example/userside.php/goods/checkPayment/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                try {
                    mView.SubmitSuccess(GsonUtils.fromJson(mData.getString("data"),new  TypeToken<PayInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    //充值支付
    public void payRecharge(int payment,String amount){
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/goods/checkPayment/");
        // RECHARGE with only payment and amount; no order, free or group id is sent.
        params.put("pay_type",RECHARGE);
        params.put("payment",payment);
        params.put("amount",amount);
        okgoUtils.OKGOGet("http://api.example/userside.php/goods/checkPayment/", mContext, RUrl.getAction("http://api.example/userside.php/goods/checkPayment/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                try {
                    mView.SubmitSuccess(GsonUtils.fromJson(mData.getString("data"),new  TypeToken<PayInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    //免单付款
    public void payFree(int payment,int free_id){
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/goods/checkPayment/");
        // FREE with free_id; for example, payFree(1, 9) sends pay_type=2, payment=1 and free_id=9.
        params.put("pay_type",FREE);
        params.put("payment",payment);
        params.put("free_id",free_id);
        okgoUtils.OKGOGet("http://api.example/userside.php/goods/checkPayment/", mContext, RUrl.getAction("http://api.example/userside.php/goods/checkPayment/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                try {
                    mView.SubmitSuccess(GsonUtils.fromJson(mData.getString("data"),new  TypeToken<PayInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    //参团支付
    public void payGroup(int payment,int group_id,int number){
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/goods/checkPayment/");
        // GROUPBY with group_id and number; for example, payGroup(2, 7, 3) sends pay_type=4,
        // payment=2, group_id=7 and number=3.
        params.put("pay_type", GROUPBY);
        params.put("payment", payment);
        params.put("group_id", group_id);
        params.put("number", number);
        okgoUtils.OKGOGet("http://api.example/userside.php/goods/checkPayment/", mContext, RUrl.getAction("http://api.example/userside.php/goods/checkPayment/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                try {
                    mView.SubmitSuccess(GsonUtils.fromJson(mData.getString("data"), new TypeToken<PayInfo>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // getClass runs inside the anonymous listener, so the log tag is that
                    // listener's class, not PayPresenter.
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }
}
