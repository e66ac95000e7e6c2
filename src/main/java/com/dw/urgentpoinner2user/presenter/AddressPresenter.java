/*
 * Presenter for the address screens. Each public method builds request parameters and sends a GET
 * through its own OKGOUtils to one RUrl endpoint, using that endpoint's last segment as the cache
 * key. MStringCallback handles progress, errors and the status check. On success, the presenter
 * hands parsed data, or an action label (add, remove or default), to the AddressView. changeCheck
 * sends no user credentials. The address methods use initUserHead, so they carry user_id and key
 * only while logged in. addAddress validates its input locally and sends nothing when a check
 * fails.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;
import android.text.TextUtils;

import com.dw.urgentpoinner2user.bean.AddressInfo;
import com.dw.urgentpoinner2user.bean.AreaInfo;
import com.dw.urgentpoinner2user.iview.AddressView;
import com.dw.urgentpoinner2user.net.GsonUtils;
import com.dw.urgentpoinner2user.net.HttpParamsUtil;
import com.dw.urgentpoinner2user.net.MStringCallback;
import com.dw.urgentpoinner2user.net.OKGOUtils;
import com.dw.urgentpoinner2user.net.RUrl;
import com.dw.urgentpoinner2user.tool.MLog;
import com.dw.urgentpoinner2user.tool.RTUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressPresenter {
    private Context mContext;
    private AddressView mView;
    private OKGOUtils okgoUtils;

    /**
     * Private, so instances come only from newInstance. Each presenter owns its own OKGOUtils.
     */
    private AddressPresenter(AddressView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Each call builds a fresh presenter for the given view; no earlier instance is reused.
     */
    public static synchronized AddressPresenter newInstance(AddressView mView, Context mContext) {
        return new AddressPresenter(mView, mContext);
    }

    /**
     * 选择区域
     * @param region_type 地区级别
     * @param parent_id 父级地区Id
     */
    public void changeCheck(String region_type, String parent_id) {
        // No user id or key is attached to the region request; only the region level and parent id
        // are sent.
        HttpParams httpParams = HttpParamsUtil.init(RUrl.changeCheck);
        httpParams.put("region_type", region_type);
        httpParams.put("parent_id", parent_id);
        // getAction turns this endpoint into the cache key changeCheck.
        okgoUtils.OKGOGet(RUrl.changeCheck, mContext, RUrl.getAction(RUrl.changeCheck), httpParams,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // The data value is deserialized into a List of AreaInfo. The
                            // anonymous TypeToken subclass keeps the generic element type that a
                            // plain class literal would lose.
                            mView.getAreaList(GsonUtils.fromJson(result.getString("data"),
                                    new TypeToken<List<AreaInfo>>() {
                                    }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing data key is only logged. The view gets no list, while
                            // onAfter in MStringCallback still hides the progress.
                            MLog.e(this.getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    public void getAddressList(){
        HttpParams httpParams = HttpParamsUtil.initUserHead(RUrl.address);
        okgoUtils.OKGOGet(RUrl.address, mContext, RUrl.getAction(RUrl.address), httpParams,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // Unlike the region list, addresses sit one level deeper, under
                            // data.list, so both keys must exist or a JSONException is logged.
                            mView.getAddressList(GsonUtils.fromJson(result.getJSONObject("data").getString("list"),
                                    new TypeToken<List<AddressInfo>>() {
                                    }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(this.getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    public void addAddress(String address_id, String consignee, String mobile, String address, String door_number, String province, String city, String district, String lat, String lng){
        // The checks run in a fixed order and each one returns, so only the first failure is
        // reported. For example, an empty name with a bad phone number shows only the name
        // message.
        if(TextUtils.isEmpty(consignee)){
            mView.showVToast("收货人姓名不能为空");
            return;
        } if(!RTUtils.isMobileNum(mobile)){
            mView.showVToast("请输入正确的电话号码");
            return;
        } if(TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)){
            mView.showVToast("请选择完整的区域信息");
            return;
        } if(TextUtils.isEmpty(address)){
            mView.showVToast("请选择详细地址");
            return;
        } if(TextUtils.isEmpty(door_number)){
            mView.showVToast("请输入您的门牌号哟");
            return;
        }
        // address_id, lat and lng are not checked here and are sent exactly as given.
        HttpParams httpParams = HttpParamsUtil.initUserHead(RUrl.addAddress);
        httpParams.put("address_id", address_id);
        httpParams.put("consignee", consignee);
        httpParams.put("mobile", mobile);
        httpParams.put("address", address);
        httpParams.put("door_number", door_number);
        httpParams.put("province", province);
        httpParams.put("city", city);
        httpParams.put("district", district);
        httpParams.put("lat", lat);
        httpParams.put("lng", lng);
        // Sent as a GET, so OkGo appends every field, including the contact details, to the query
        // string.
        okgoUtils.OKGOGet(RUrl.addAddress, mContext, RUrl.getAction(RUrl.addAddress), httpParams,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The response body is not used; the view learns only which action
                        // succeeded.
                        mView.handlerSuccess("add");
                    }
                }));
    }

    /**
     * Sends the id with the user's credentials, and on status 1 reports the label remove.
     */
    public void remove(String address_id){
        HttpParams httpParams = HttpParamsUtil.initUserHead(RUrl.delAddress);
        httpParams.put("address_id", address_id);
        okgoUtils.OKGOGet(RUrl.delAddress, mContext, RUrl.getAction(RUrl.delAddress), httpParams,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.handlerSuccess("remove");
                    }
                }));
    }

    /**
     * Marks the given address as the default, and on status 1 reports the label default.
     */
    public void setDefault(String address_id){
        HttpParams httpParams = HttpParamsUtil.initUserHead(RUrl.setAddress);
        httpParams.put("address_id", address_id);
        okgoUtils.OKGOGet(RUrl.setAddress, mContext, RUrl.getAction(RUrl.setAddress), httpParams,
                new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mView.handlerSuccess("default");
                    }
                }));
    }

}
