package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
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
 * 商品规格格子，选中项黄底
 */
public class GoodsSpecAdapter extends BaseAdapter {
    private Context context;
    private List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> specList = new ArrayList<>();
    private int select = -1;

    public GoodsSpecAdapter(Context context) {
        this.context = context;
    }

    public List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> getAllData() {
        return specList;
    }

    public void addAll(List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> list) {
        this.specList = list;
        select = -1;
        notifyDataSetChanged();
    }

    /**
     * 换新列表，不动调用方的规格列表
     */
    public void clear() {
        specList = new ArrayList<>();
        select = -1;
        notifyDataSetChanged();
    }

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return specList == null ? 0 : specList.size();
    }

    @Override
    public Object getItem(int i) {
        return specList == null ? null : specList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_spec, null);
        }
        TextView name = (TextView) view.findViewById(R.id.item_goodsSpec_name);
        name.setText(specList.get(i).getTitle());
        if (select == i) {
            name.setBackgroundResource(R.drawable.shape_soild_btn_yellow_yuan);
            name.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        } else {
            name.setBackgroundResource(R.drawable.shape_soild_btn_gary_yuan);
            name.setTextColor(context.getResources().getColor(R.color.colorTextGary));
        }
        return view;
    }
}
