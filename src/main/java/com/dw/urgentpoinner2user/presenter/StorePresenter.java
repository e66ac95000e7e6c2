/*
 * Fetches store data for a StoreView from the delivery API and hands the parsed results back to
 * it. Every public method follows the same path. It builds HttpParams with HttpParamsUtil, using
 * init for plain store queries and initUserHead for collect, checkOut and getGoodsInfo, then adds
 * the request fields and sends a GET through this presenter's own OKGOUtils. The success listener,
 * wrapped in MStringCallback, reads the response's data field, turns it into a bean with GsonUtils
 * and calls the matching StoreView setter. A JSONException inside a listener is only logged, so
 * the view gets no setter call for that request. Several requests read the shared static user and
 * location state in MyApplication at call time rather than taking it as arguments.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dw.urgentpoinner2user.MyApplication;
import com.dw.urgentpoinner2user.bean.CategoryInfo;
import com.dw.urgentpoinner2user.bean.GoodsImageInfo;
import com.dw.urgentpoinner2user.bean.OrderDoneInfo;
import com.dw.urgentpoinner2user.bean.StoreCommentInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.bean.StoreMsgInfo;
import com.dw.urgentpoinner2user.iview.StoreView;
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

public class StorePresenter {
    private Context mContext;
    private StoreView mView;
    private OKGOUtils okgoUtils;
    /**
     * Values for collect's type argument; after a successful request the same number goes back to
     * the view unchanged, e.g. COLLECT gives collectStatus(1).
     */
    public static final int COLLECT = 1;
    public static final int UNCOLLECT = 2;

    /**
     * Private, so instances come only from newInstance; each presenter creates and keeps its own
     * OKGOUtils.
     */
    private StorePresenter(StoreView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * Each call builds a new presenter and never returns a cached one, so every caller holds its
     * own view and context pair.
     */
    public static synchronized StorePresenter newInstance(StoreView mView, Context mContext) {
        return new StorePresenter(mView, mContext);
    }

    /*获取店铺列表*/
    public void getStoreList(String lat, String lng, int cat_id, int order, String search, int page, int cid) {
        // The same address is used three times per request: to init the params, as the request
        // URL, and through RUrl.getAction as the action tag. A change to the endpoint has to touch
        // all three.
        HttpParams params = HttpParamsUtil.init("http://api.delivery.example/userside.php/index/storeList/");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("cat_id", cat_id);
        params.put("order", order);
        params.put("page", page);
        params.put("search", search);
        params.put("cid", cid);
        okgoUtils.OKGOGet("http://api.delivery.example/userside.php/index/storeList/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/index/storeList/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // The store list is nested one level down at data.store, not directly
                            // in data as in getCategory.
                            JSONObject data = response.getJSONObject("data");
                            // The anonymous TypeToken subclass keeps the generic
                            // List<StoreListInfo> type at runtime, so Gson can build typed
                            // elements instead of plain maps.
                            mView.setStoreList(GsonUtils.fromJson(data.getString("store"), new TypeToken<List<StoreListInfo>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            // A missing data or store key ends here: the stack trace and a log
                            // line are written, and setStoreList is not called.
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }


    /*获取店铺分类*/
    public void getCategory() {
        HttpParams params = HttpParamsUtil.init("http://api.delivery.example/userside.php/index/category/");
        okgoUtils.OKGOGet("http://api.delivery.example/userside.php/index/category/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/index/category/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // Here the category array is the data field itself, parsed straight
                            // into List<CategoryInfo>.
                            mView.setCategory(GsonUtils.fromJson(response.getString("data"), new TypeToken<List<CategoryInfo>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /*获取店铺首页*/
    public void getStoreIndex(int id) {
        HttpParams params = HttpParamsUtil.init("http://api.delivery.example/userside.php/index/store/");
        params.put("id", id);
        // When no user is stored, the string "0" is sent in place of an id, so guests can still
        // load a store.
        params.put("user_id", MyApplication.userInfo == null ? "0" : MyApplication.userInfo.getId());
        // Latitude and longitude come from MyApplication.bdLocation as it is when the call is
        // made. That field has to be set before this method runs, or the call throws before any
        // request is sent.
        params.put("lat", MyApplication.bdLocation.getLatitude());
        params.put("lng", MyApplication.bdLocation.getLongitude());
        okgoUtils.OKGOGet("http://api.delivery.example/userside.php/index/store/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/index/store/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // Unlike the list calls, data is a single object here and maps to one
                            // StoreDetailsInfo.
                            mView.setStoreDetails(GsonUtils.fromJson(response.getString("data"), new TypeToken<StoreDetailsInfo>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /*获取店铺详情*/
    public void getStoreInfo(int id) {
        HttpParams params = HttpParamsUtil.init("http://api.delivery.example/userside.php/index/storeInfo/");
        params.put("id", id);
        // Uses the same user and location fields as getStoreIndex, with the same dependence on
        // MyApplication.bdLocation.
        params.put("user_id", MyApplication.userInfo == null ? "0" : MyApplication.userInfo.getId());
        params.put("lat", MyApplication.bdLocation.getLatitude());
        params.put("lng", MyApplication.bdLocation.getLongitude());
        okgoUtils.OKGOGet("http://api.delivery.example/userside.php/index/storeInfo/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/index/storeInfo/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            mView.setStoreInfo(GsonUtils.fromJson(response.getString("data"), new TypeToken<StoreMsgInfo>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /*获取评论*/
    public void getStoreComment(int id, int page) {
        HttpParams params = HttpParamsUtil.init("http://api.delivery.example/userside.php/index/storeComment/");
        params.put("id", id);
        params.put("user_id", MyApplication.userInfo == null ? "0" : MyApplication.userInfo.getId());
        params.put("lat", MyApplication.bdLocation.getLatitude());
        params.put("lng", MyApplication.bdLocation.getLongitude());
        // page selects which slice of comments the server returns, and the whole page arrives as
        // one StoreCommentInfo rather than a list.
        params.put("page", page);
        okgoUtils.OKGOGet("http://api.delivery.example/userside.php/index/storeComment/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/index/storeComment/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            mView.setCommentInfo(GsonUtils.fromJson(response.getString("data"), new TypeToken<StoreCommentInfo>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    /**
     * type is final so the listener can capture it. The response body is never read, so the view
     * learns the new state only from the value it sent.
     */
    public void collect(int store_id, final int type) {
        // initUserHead is used instead of init, as in checkOut and getGoodsInfo, which call
        // user-side endpoints.
        HttpParams params = HttpParamsUtil.initUserHead("http://api.delivery.example/userside.php/users/collect/");
        params.put("store_id", store_id);
        params.put("type", type);
        okgoUtils.OKGOGet("http://api.delivery.example/userside.php/users/collect/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/users/collect/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mView.collectStatus(type);
                    }
                }));
    }

    public void checkOut(int shang_id, String goods_amount) {
        // A zero shang_id, or a goods_amount that is null or empty, stops the call with a toast
        // and sends nothing. TextUtils.isEmpty covers both null and "".
        if (shang_id == 0 || TextUtils.isEmpty(goods_amount)) {
            mView.showVToast("对不起，系统繁忙，请退出重试");
            return;
        }
        HttpParams params = HttpParamsUtil.initUserHead("http://api.delivery.example/userside.php/goods/checkout/");
        params.put("shang_id", shang_id);
        // goods_amount is passed through as text exactly as given; it is never parsed or checked
        // as a number.
        params.put("goods_amount", goods_amount);
        okgoUtils.OKGOGet("http://api.delivery.example/userside.php/goods/checkout/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/goods/checkout/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // data becomes one OrderDoneInfo, which is handed to setDoneInfo.
                            mView.setDoneInfo(GsonUtils.fromJson(response.getString("data"), new android.support.test.espresso.core.deps.guava.reflect.TypeToken<OrderDoneInfo>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }

    public void getGoodsInfo(int shop_id) {
        // Sends shop_id as the only request field besides whatever initUserHead adds.
        HttpParams params = HttpParamsUtil.initUserHead("http://api.delivery.example/userside.php/goods/checkout/");
        params.put("shop_id", shop_id);
        okgoUtils.OKGOGet("http://api.delivery.example/userside.php/index/goodsPhotoList/", mContext
                , RUrl.getAction("http://api.delivery.example/userside.php/index/goodsPhotoList/")
                , params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // data is mapped to a single GoodsImageInfo, not a list, and passed to
                            // setGoodsImage.
                            mView.setGoodsImage(GsonUtils.fromJson(response.getString("data"), new android.support.test.espresso.core.deps.guava.reflect.TypeToken<GoodsImageInfo>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MLog.e(getClass(), "JSON解析出错");
                        }
                    }
                }));
    }
}
