/*
 * Lists product detail images, loading each row's image URL through GlideImageLoader with a
 * default placeholder. Data only accumulates through addAll, and getAllData exposes the same
 * backing list that the rows read from.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.GoodsImageInfo;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情图片
 */
public class GoodsImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty rather than null, so getCount and getView never need a null check.
     */
    private List<GoodsImageInfo.ListBean> imageList = new ArrayList<>();

    public GoodsImageAdapter(Context context) {
        this.context = context;
    }

    public List<GoodsImageInfo.ListBean> getAllData() {
        // Returns the live list; changes made through it show up only after a
        // notifyDataSetChanged.
        return imageList;
    }

    public void addAll(List<GoodsImageInfo.ListBean> list) {
        // Appends to the current images rather than replacing them, so calling it twice with the
        // same list shows every image twice.
        imageList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int i) {
        return imageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are recycled without a holder, so the ImageView is looked up again on each bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_image, null);
        }
        ImageView img = (ImageView) view.findViewById(R.id.item_goodsImage_img);
        GlideImageLoader.load(context, img, imageList.get(i).getUrl(), R.mipmap.ic_default_ad);
        return view;
    }
}
