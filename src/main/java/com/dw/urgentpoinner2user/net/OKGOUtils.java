/*
 * Thin wrapper that sends OkGo GET and POST requests. Each request is tagged with the caller's
 * context, cached under the given action key using the default cache mode, and delivered to the
 * supplied callback.
 */
package com.dw.urgentpoinner2user.net;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class OKGOUtils {

    private static OKGOUtils okgoUtils = null;

    public void OKGOGet(String url, Context mContext, String action, HttpParams params, AbsCallback callback){

        // Tagging with the context lets the caller's requests be cancelled together by tag. The
        // action string becomes the cache key, so two requests with the same action share a cache
        // entry.
        OkGo.get(url)
                .tag(mContext)
                .cacheKey(action)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);

    }

    public void OKGOPost(String url, Context mContext, String action, HttpParams params, AbsCallback callback){

        OkGo.post(url)
                .tag(mContext)
                .cacheKey(action)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);

    }

}
