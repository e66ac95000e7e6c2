/*
 * Loads the data for the shipping-free page and the available payment methods for a
 * ShippingFreeView. Both methods build parameters with initUserHead and send a GET through the
 * presenter's own OKGOUtils. On success each reads the response's "data" field, turns it into a
 * bean with GsonUtils and passes it to the view. A missing "data" string is logged and the view is
 * not called. The two requests do not depend on each other and may be sent in either order.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.urgentpoinner2user.bean.GroupPayInfo;
import com.dw.urgentpoinner2user.bean.ShippingFreeInfo;
import com.dw.urgentpoinner2user.iview.ShippingFreeView;
import com.dw.urgentpoinner2user.net.GsonUtils;
import com.dw.urgentpoinner2user.net.HttpParamsUtil;
import com.dw.urgentpoinner2user.net.MStringCallback;
import com.dw.urgentpoinner2user.net.OKGOUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.tool.MLog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingFreePresenter {
    private Context mContext = null;
    private ShippingFreeView mView = null;
    private OKGOUtils okgoUtils;

    /**
     * Private; newInstance is the only way to create one, and it builds a new instance with its
     * own OKGOUtils each time.
     */
    private ShippingFreePresenter(ShippingFreeView mView, Context mContext){
        this.mView = mView;
        this.mContext = mContext;
        this.okgoUtils = new OKGOUtils();
    }

    public static synchronized ShippingFreePresenter newInstance(ShippingFreeView mView, Context mContext){
        return new ShippingFreePresenter(mView,mContext);
    }

    //获取首页数据
    public void getIndexData(){
        // No parameters besides those from initUserHead; the URL appears three times in this
        // method, and all three copies must stay identical.
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/shipping_free/");
        okgoUtils.OKGOGet("http://api.example/userside.php/users/shipping_free/", mContext, RUrl.getAction("http://api.example/userside.php/users/shipping_free/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject mData) {
                try {
                    // The anonymous TypeToken subclass keeps ShippingFreeInfo as a runtime Type
                    // for Gson.
                    mView.setIndexData(GsonUtils.fromJson(mData.getString("data"),new  TypeToken<ShippingFreeInfo>(){}.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(),"JSON解析出错");
                }
            }
        }));
    }

    //获取付款方式
    public void getPayMent(){
        // Same endpoint and GroupPayInfo type as OrderPresenter.getPayMent, so both screens
        // receive payment methods from the same request.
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
}
