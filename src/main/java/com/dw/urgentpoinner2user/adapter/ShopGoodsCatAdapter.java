package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品分类，选中项白底
 */
public class ShopGoodsCatAdapter extends BaseAdapter {
    private Context context;
    private List<StoreDetailsInfo.CatListBean> catList = new ArrayList<>();
    private int select = 0;

    public ShopGoodsCatAdapter(Context context) {
        this.context = context;
    }

    public List<StoreDetailsInfo.CatListBean> getAllData() {
        return catList;
    }

    public void addAll(List<StoreDetailsInfo.CatListBean> list) {
        this.catList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        catList = new ArrayList<>();
        select = 0;
        notifyDataSetChanged();
    }

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }

    @Override
    public int getCount() {
        return catList == null ? 0 : catList.size();
    }

    @Override
    public Object getItem(int i) {
        return catList == null ? null : catList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_cat, null);
        }
        TextView name = (TextView) view.findViewById(R.id.item_shopGoodsCat_name);
        name.setText(catList.get(i).getTitle());
        if (select == i) {
            view.setBackgroundColor(Color.WHITE);
            name.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
            name.setTextColor(context.getResources().getColor(R.color.colorTextGary));
        }
        return view;
    }
}
