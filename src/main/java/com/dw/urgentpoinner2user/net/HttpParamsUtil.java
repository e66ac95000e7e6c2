/*
 * Builds the parameter sets that requests start from: an empty set, or one carrying the logged-in
 * user's id and key while the application reports a login.
 */
package com.dw.urgentpoinner2user.net;

import com.dw.urgentpoinner2user.MyApplication;
import com.lzy.okgo.model.HttpParams;

public class HttpParamsUtil {

    /**
     * 初始化请求参数
     */
    public static HttpParams init(String url){
        // The url argument is not used, and every call returns a new empty set.
        return new HttpParams();
    }

    public static HttpParams initUserHead(String url){
        HttpParams httpParams = new HttpParams();
        if(MyApplication.isLogin){
            httpParams.put("user_id", MyApplication.userInfo.getId());
            httpParams.put("key", MyApplication.userInfo.getKey());
        }
        return httpParams;
    }

}
