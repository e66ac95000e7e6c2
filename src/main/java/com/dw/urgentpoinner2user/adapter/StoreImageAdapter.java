/*
 * Lists a store's photo URLs, loading each into its row's image view through GlideImageLoader with
 * the default placeholder.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

/**
 * 商家实景图片
 */
public class StoreImageAdapter extends RowAdapter<String> {

    public StoreImageAdapter(Context context) {
        super(context, R.layout.item_store_image);
    }

    @Override
    protected void bind(View row, String url, int position) {
        ImageView img = (ImageView) row.findViewById(R.id.item_storeImage_img);
        GlideImageLoader.load(context, img, url, R.mipmap.ic_default_ad);
    }
}
