/*
 * Holds the server endpoint addresses, each built by string concatenation from one base URL. It
 * also has helpers that format the current location as path segments and pull the action name out
 * of an endpoint. The base comes from the app.formal.url system property, with a default. Every
 * API constant is the base plus userside.php, plus a module path (users, index or goods), plus an
 * action name ending in a slash. Presenters pass an endpoint both as the request URL and, through
 * getAction, as the cache key.
 */
package com.dw.urgentpoinner2user.net;

import com.dw.urgentpoinner2user.MyApplication;

public class RUrl {

    /**
     * Read once when the class initializes, so changing the property afterwards does not change
     * any of these constants.
     */
    public static final String FORMAL_URL = System.getProperty("app.formal.url", "https://shop.example/");

    /**
     * The service and image bases both alias the formal base, so every endpoint follows the
     * property.
     */
    public static final String SERVICE_URL = FORMAL_URL;

    /**
     * No constant here is built from this address.
     */
    public static final String TEST_URL = "https://test.example/";

    public static final String IMGURL = FORMAL_URL;

    public static final String APIURL = SERVICE_URL + "userside.php";

    public static final String USER_API = APIURL + "/users/";
    public static final String INDEX_API = APIURL + "/index/";
    public static final String GOODS_API = APIURL + "/goods/";

    //登录
    public static final String login = USER_API + "login/";
    //注册
    public static final String register = USER_API  + "register/";
    //发送短信验证码
    public static final String getmsgcode = USER_API  + "getmsgcode/";
    //服务电话
    public static final String service_tel = USER_API  + "service_tel/";
    //修改密码
    public static final String editPassword = USER_API  + "editPassword/";

    //商品首页
    public static final String index = INDEX_API  + "index/";
    //商家
    public static final String storeList = INDEX_API  + "storeList/";
    //商家首页
    public static final String storeIndex = INDEX_API  + "store/";
    //商家信息
    public static final String storeInfo = INDEX_API  + "storeInfo/";
    //商家评价
    public static final String storeComment = INDEX_API  + "storeComment/";
    //重设密碼
    public static final String reset = USER_API  + "reset/";
    //切换区域
    public static final String changeCheck = USER_API  + "changeCheck/";
    //拼团信息
    public static final String runInfo = USER_API  + "runInfo/";
    //拼团商品
    public static final String groupBuy = USER_API  + "group_buy/";
    //我的团
    public static final String myGroupBuy = USER_API  + "myGroupBuy/";
    /**
     * Group-buy payment endpoint under the users module; unlike checkPayment, it is not under the
     * goods module.
     */
    public static final String toGroupPay = USER_API  + "toGroupPay/";
    //订单支付验证
    public static final String checkPayment = GOODS_API  + "checkPayment/";

    //下单
    public static final String checkout = GOODS_API  + "checkout/";
    //下单Declare
    public static final String checkout_declare = USER_API  + "checkout_declare/";
    //确认收货
    public static final String done = GOODS_API  + "done/";
    //退货
    public static final String afterSale = USER_API  + "afterSale/";
    //地址
    public static final String address = USER_API  + "address/";
    //设置默认地址
    public static final String setAddress = USER_API  + "set_address/";
    //删除地址
    public static final String delAddress = USER_API  + "del_address/";
    //地址信息
    public static final String addressInfo = USER_API  + "addressInfo/";
    //添加收货地址
    public static final String addAddress = USER_API  + "addAddress/";
    //订单列表
    public static final String orderList = USER_API  + "order_list/";
    //订单详情
    public static final String orderDetail = USER_API  + "order_detail/";
    //订单投诉
    public static final String feedback = USER_API  + "feedback/";
    //订单投诉类型
    public static final String feedback_type = USER_API  + "feedback_type/";

    //用户中心首页
    public static final String usersIndex = USER_API  + "index/";
    //修改用户资料
    public static final String profile = USER_API  + "profile/";
    //钱包余额
    public static final String wallet = USER_API  + "wallet/";
    //钱包明细
    public static final String walletList = USER_API  + "wallet_list/";
    //赠送金额说明
    public static final String cash_declare = USER_API  + "cash_declare/";
    //提现
    public static final String userCash = USER_API  + "user_cash/";
    //我要推广
    public static final String bonus = USER_API  + "bonus/";
    //推广说明
    public static final String bonusDeclare = USER_API  + "bonus_declare/";
    //账号注册
    public static final String agreement = INDEX_API  + "agreement/";
    //消息公告
    public static final String message = USER_API  + "message/";
    //联系我们
    public static final String joinUus = USER_API  + "join_us/";
    //满减活动
    public static final String shippingFree = USER_API  + "shipping_free/";
    //满减活动说明
    public static final String shippingFreeDeclare = USER_API  + "shipping_free_declare/";
    //拼团活动说明
    public static final String group_declare = USER_API  + "group_declare/";
    //清除已读消息
    public static final String delMsg = USER_API  + "delMsg/";
    //设置已读消息
    public static final String readMsg = USER_API  + "readMsg/";
    //收藏
    public static final String collect = USER_API  + "collect/";
    //收藏列表
    public static final String collectList = USER_API  + "collectList/";
    //分享
    public static final String share = INDEX_API  + "register/?pid=";
    //添加评价
    public static final String addComment = USER_API  + "addComment/";
    //分类
    public static final String category = INDEX_API  + "category/";
    //商品的评价晒图列表
    public static final String goodsPhotoList = INDEX_API  + "goodsPhotoList/";
    //更新
    public static final String version = INDEX_API  + "version/";
    //标签
    public static final String tags = USER_API  + "tags/";

    //关于我们
    public static final String aboutUs = USER_API  + "aboutUs/";
    //分享店铺
    public static final String SHARE_STORE = FORMAL_URL + "wap.php?s=/index/store/id/";

    /**
     * Concatenated with no separator, so the base is followed directly by WEB.
     */
    public static final String WAP_CUT = FORMAL_URL + "WEB";

    /**
     * The current location as path-style params; with no location it is "/lat/0.0/lng/0.0".
     */
    public static String LATLNG() {
        // Each axis falls back separately when there is no location. With latitude 30.5 and
        // longitude 114.3, the result is /lat/30.5/lng/114.3, using the double's default string
        // form.
        return (MyApplication.bdLocation == null ? "/lat/0.0" : ("/lat/" + MyApplication.bdLocation.getLatitude())) +
            (MyApplication.bdLocation == null ? "/lng/0.0" : ("/lng/" + MyApplication.bdLocation.getLongitude()));
    }

    // Returns the last path segment, e.g. .../users/login -> login
    public static String getAction(String url){

        // Endpoints end in a slash, and String.split drops trailing empty strings, so the last
        // element is the action name. For example, RUrl.addAddress gives addAddress. The share
        // constant gives ?pid=. A string with no slash comes back whole, and a string made only of
        // slashes splits to an empty array, so indexing at -1 throws
        // ArrayIndexOutOfBoundsException.
        return url.split("/")[url.split("/").length - 1];

    }

}
