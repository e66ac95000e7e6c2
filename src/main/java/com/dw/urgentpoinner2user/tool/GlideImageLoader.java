/*
 * Loads remote or local images into ImageViews through Glide or Picasso, using one drawable as
 * both placeholder and error image. Server-relative paths become absolute by prefixing the server
 * base address before loading.
 */
package com.dw.urgentpoinner2user.tool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class GlideImageLoader {

    /**
     * Glide.with(Activity) ties the request to that Activity's lifecycle; the Context overload
     * below binds to whatever context is passed.
     */
    public static void load(Activity mContext, ImageView img, String path, int src) {
        // Example: "upload/a.jpg" gets the base prefixed, while anything starting with "http"
        // (https included) is left as is. A null or empty path skips the prefix and is handed to
        // Glide unchanged.
        if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
            path = "http://app-server.example/"+path;
        }
        Glide.with(mContext)
                .load(path)
                .error(src)
                .placeholder(src)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
    }

    public static void load(Context mContext, ImageView img, String path, int src) {
        if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
            path = "http://app-server.example/"+path;
        }
        Glide.with(mContext)
                .load(path)
                .error(src)
                .placeholder(src)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
    }

    public static void Picasso(Context mContext, ImageView img, String path, int src) {
        // Unlike the Glide overloads, an empty or null path starts no request, so the ImageView
        // keeps whatever it showed before.
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("http")) {
                path = "http://app-server.example/"+path;
            }
            Picasso.with(mContext)
                    .load(path)
                    .placeholder(src)
                    .error(src)
                    .into(img);
        }
    }

    /**
     * The file is passed to Picasso without any check, and Picasso shows src while loading or on
     * failure.
     */
    public static void PicassoLoadFile(Context mContext, ImageView img, File file, int src) {
        Picasso.with(mContext)
                .load(file)
                .placeholder(src)
                .error(src)
                .into(img);
    }
}
