/*
 * Supports the order-review screen in two steps. getTag loads the available review tags into a
 * CommentView. comment validates three scores and then posts the review. Score validation runs on
 * the client and stops at the first failure, so a rejected review never reaches the network. A
 * valid review is sent as a POST that carries the order, the scores, the tag strings, the text and
 * any number of image files.
 */
package com.dw.urgentpoinner2user.presenter;

import android.content.Context;
import android.support.test.espresso.core.deps.guava.reflect.TypeToken;

import com.dw.urgentpoinner2user.bean.CommentTagInfo;
import com.dw.urgentpoinner2user.bean.ShowImage;
import com.dw.urgentpoinner2user.iview.CommentView;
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

public class CommentPresenter {
    private Context mContext;
    private OKGOUtils okgoUtils;
    private CommentView mView;

    private CommentPresenter(CommentView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        okgoUtils = new OKGOUtils();
    }

    public static synchronized CommentPresenter newInstance(CommentView mView, Context mContext) {
        return new CommentPresenter(mView, mContext);
    }

    public void getTag() {
        // Tags are requested with HttpParamsUtil.init, not initUserHead as the review upload uses.
        HttpParams params = HttpParamsUtil.init("http://api.example/userside.php/users/tags/");
        okgoUtils.OKGOGet("http://api.example/userside.php/users/tags/", mContext, RUrl.getAction("http://api.example/userside.php/users/tags/"), params, new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The "data" object is parsed into a single CommentTagInfo instead of a list.
                    CommentTagInfo mInfo = GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<CommentTagInfo>(){}.getType());
                    mView.setTag(mInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    MLog.e(getClass(), "JSON解析出错");
                }
            }
        }));
    }

    /**
     * Scores are checked in a fixed order: store, then food, then delivery. Any value of 0 or less
     * triggers only the message for the first failing score. For example, store 3, food 0 and run
     * 0 shows just the goods-score message.
     */
    public void comment(int order_id, int store_score, int food_score, int run_score, String store_tags, String run_tags, String content, List<ShowImage> images) {
        if (store_score <= 0) {
            mView.showVToast("店铺评分最少为1分哟");
        } else if (food_score <= 0) {
            mView.showVToast("商品评分最少为1分哟");
        } else if (run_score <= 0) {
            mView.showVToast("配送评分最少为1分哟");
        } else {
            HttpParams params = HttpParamsUtil.initUserHead("http://api.example/userside.php/users/addComment/");
            params.put("order_id", order_id);
            params.put("store_score", store_score);
            params.put("food_score", food_score);
            params.put("run_score", run_score);
            params.put("store_tags", store_tags);
            params.put("run_tags", run_tags);
            params.put("content", content);
            // image keys are numbered from 1
            for (int i = 0; i < images.size(); i++) {
                params.put("img_" + (i + 1), images.get(i).getFile());
            }
            // This is the only request in these presenters sent with OKGOPost. That fits a body
            // that carries files.
            okgoUtils.OKGOPost("http://api.example/userside.php/users/addComment/", mContext, RUrl.getAction("http://api.example/userside.php/users/addComment/"), params,
                    new MStringCallback(mContext, mView, new MStringCallback.OnSuccessListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // The reply body is ignored; reaching onSuccess alone means the review
                            // is done.
                            mView.commentSuccess();
                        }
                    }));
        }
    }
}
