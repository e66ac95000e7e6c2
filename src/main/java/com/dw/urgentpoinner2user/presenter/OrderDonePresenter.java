/*
 * Submits an order to the goods/done endpoint and passes the payment info from the reply to an
 * OrderDoneView. The cart lines are flattened into three parallel comma-separated strings: ids,
 * spec ids and quantities. Each string drops its trailing comma before it is sent. The remaining
 * arguments, such as coupon, discount, address and first-order fields, are copied into the
 * parameters unchanged.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.urgentpoinner2user.bean.OrderPayInfo;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.iview.OrderDoneView;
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

public class OrderDonePresenter {
    private Context mContext;
    private OKGOUtils okgoUtils;
    private OrderDoneView mView;

    private OrderDonePresenter(OrderDoneView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    /**
     * No caching: each call constructs a separate presenter.
     */
    public static synchronized OrderDonePresenter newInstance(OrderDoneView mView, Context mContext) {
        return new OrderDonePresenter(mView, mContext);
    }

    /**
     * 完成下单
     * @param cash_coupon    现金券
     * @param cut_money      优惠金额
     * @param persons        就餐人数
     * @param lunch_box      餐盒
     */
    public void done(String bonus_id, List<StoreDetailsInfo.CatListBean.GoodsListBean> goods, String free_id, String address_id,
                     String note, String shang_id, String cash_id, String cash_coupon, String cut_money, String full_cut,
                     String persons, String lunch_box, Double first_order_money, int web_first_order) {
        // The three strings grow in step, one entry per cart line, so position n in each describes
        // the same item.
        String goods_ids = "";
        String goods_attr_ids = "";
        String numbers = "";
        // For example, items (id 3, spec 5, num 2) and (id 7, spec 9, num 1) produce "3,7,",
        // "5,9," and "2,1,".
        for (StoreDetailsInfo.CatListBean.GoodsListBean info : goods) {
            goods_ids += info.getId() + ",";
            goods_attr_ids += info.getSpecId() + ",";
            numbers += info.getNum() + ",";
        }
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/goods/done/");
        params.put("bonus_id", bonus_id);
        // Cutting the last character removes the trailing comma, so the example becomes "3,7".
        // goods must hold at least one item: an empty list leaves "", and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        params.put("goods_ids", goods_ids.substring(0, goods_ids.length() - 1));
        params.put("goods_attr_ids", goods_attr_ids.substring(0, goods_attr_ids.length() - 1));
        params.put("numbers", numbers.substring(0, numbers.length() - 1));
        params.put("free_id", free_id);
        params.put("address_id", address_id);
        params.put("note", note);
        params.put("shang_id", shang_id);
        params.put("cash_id", cash_id);
        params.put("cash_coupon", cash_coupon);
        params.put("cut_money", cut_money);
        params.put("full_cut", full_cut);
        params.put("persons", persons);
        params.put("lunch_box", lunch_box);
        // A null first_order_money is put into the params as is; this method does not check it.
        params.put("first_order_money", first_order_money);   //首单优惠
        params.put("web_first_order", web_first_order);       //平台首单立减

        // The order is submitted through OKGOGet, so every field, note included, travels as a
        // request parameter.
        okgoUtils.OKGOGet("http://api.example/userside.php/goods/done/", mContext, RUrl.getAction("http://api.example/userside.php/goods/done/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The "data" object is parsed into an OrderPayInfo, which doneSuccess receives
                    // for the payment step.
                    OrderPayInfo mInfo = GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<OrderPayInfo>(){}.getType());
                    mView.doneSuccess(mInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }
}
