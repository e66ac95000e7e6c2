/*
 * Handles the user's messages with three independent requests: a paged list filtered by type,
 * reading one message by id, and deleting one. Each request reports to its own MessageView method.
 * The delete reply carries no data, so the MessageInfo the caller passes in is held by the
 * callback and handed back on success.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.urgentpoinner2user.bean.MessageInfo;
import com.dw.urgentpoinner2user.iview.MessageView;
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

public class MessagePresenter {
    private Context mContext;
    private OKGOUtils okgoUtils;
    private MessageView mView;

    private MessagePresenter(MessageView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized MessagePresenter newInstance(MessageView mView, Context mContext) {
        return new MessagePresenter(mView, mContext);
    }

    /**
     * Public int constants; nothing inside this class refers to them.
     */
    public static final int ORDER = 1;
    public static final int SYSTEM = 2;

    /**
     * type and page are both forwarded unchecked; the reply's "data" is expected to be a JSON
     * array.
     */
    public void getMessageList(int type, int page) {
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/message/");
        params.put("type", type);
        params.put("page", page);

        okgoUtils.OKGOGet("http://api.example/userside.php/users/message/", mContext, RUrl.getAction("http://api.example/userside.php/users/message/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    List<MessageInfo> mList = GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<List<MessageInfo>>(){}.getType());
                    mView.setMessageList(mList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * Only the id is sent; the reply's "data" is parsed as a single MessageInfo.
     */
    public void getMessageDetails(int id) {
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/readMsg/");
        params.put("id", id);

        okgoUtils.OKGOGet("http://api.example/userside.php/users/readMsg/", mContext, RUrl.getAction("http://api.example/userside.php/users/readMsg/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    MessageInfo mInfo = GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<MessageInfo>(){}.getType());
                    mView.setMessage(mInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * The server receives only id; message is never sent. The anonymous callback captures it so
     * the view gets back the same object the caller chose, for example to remove that entry from
     * its list.
     */
    public void removeMessage(int id, MessageInfo message) {
        HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/delMsg/");
        params.put("id", id);

        okgoUtils.OKGOGet("http://api.example/userside.php/users/delMsg/", mContext, RUrl.getAction("http://api.example/userside.php/users/delMsg/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                mView.handleSuccess(message);
            }
        }));
    }
}
