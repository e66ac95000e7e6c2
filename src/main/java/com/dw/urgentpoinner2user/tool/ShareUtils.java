/*
 * Opens the share panel for a web link with a title, description and thumbnail, reporting the
 * outcome to the caller's UMShareListener.
 */
package com.dw.urgentpoinner2user.tool;

import android.app.Activity;

import com.dw.urgentpoinner2user.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享
 */
public class ShareUtils {

    /**
     * 分享
     *
     * @param activity
     * @param url             网址
     * @param title           标题
     * @param mDescription    分享子标题
     * @param umShareListener 回调
     */
    public static void share(Activity activity, String url, String title, String mDescription, UMShareListener umShareListener) {
        // The thumbnail is always the bundled share logo, and four targets are listed in the
        // panel.
        UMImage image = new UMImage(activity, R.mipmap.ic_share_logo);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(mDescription);//描述
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }
    public static void share2wx(Activity activity, String imagePath, String url, String title, String mDescription, UMShareListener umShareListener) {
        // Here the thumbnail comes from the caller's imagePath, and only the two WEIXIN targets
        // are offered.
        UMImage image = new UMImage(activity, imagePath);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(mDescription);//描述
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

}
