// Working replacement of OkGo 2.x's BaseRequest, written from the app's calls: builds an OkHttp request, enqueues it
// and delivers the callbacks on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected HttpParams params = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * The cache key and mode set here are stored but never read, so no response is written to or
     * read from a cache, unlike OkGo, which caches by them.
     */
    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    protected abstract Request.Builder generateRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        Request request = generateRequest().tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    sendError(callback, call, response, new IllegalStateException("http response code is " + response.code()));
                    return;
                }
                try {
                    sendSuccess(callback, callback.convertSuccess(response), call, response);
                } catch (Exception e) {
                    sendError(callback, call, response, e);
                }
            }
        });
    }

    private <T> void sendSuccess(final AbsCallback<T> callback, final T t, final Call call, final Response response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(t, call, response);
                callback.onAfter(t, null);
            }
        });
    }

    private <T> void sendError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
