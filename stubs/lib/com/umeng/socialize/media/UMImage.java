// Plain stand-in of the Umeng share SDK's UMImage: the thumbnail is not handed on by the text share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
