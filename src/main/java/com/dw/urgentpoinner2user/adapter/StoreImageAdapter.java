package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

import java.util.List;

/**
 * 商家实景图片
 */
public class StoreImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> imgList;

    public StoreImageAdapter(Context context) {
        this.context = context;
    }

    public List<String> getAllData() {
        return imgList;
    }

    public void addAll(List<String> list) {
        this.imgList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public Object getItem(int i) {
        return imgList == null ? null : imgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_store_image, null);
        }
        ImageView img = (ImageView) view.findViewById(R.id.item_storeImage_img);
        GlideImageLoader.load(context, img, imgList.get(i), R.mipmap.ic_default_ad);
        return view;
    }
}
