package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类，选中项白底
 */
public class CategoryParentAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryInfo> cateList = new ArrayList<>();
    private int select = -1;

    public CategoryParentAdapter(Context context) {
        this.context = context;
    }

    public List<CategoryInfo> getAllData() {
        return cateList;
    }

    public void addAll(List<CategoryInfo> list) {
        this.cateList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        cateList = new ArrayList<>();
        select = -1;
        notifyDataSetChanged();
    }

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cateList == null ? 0 : cateList.size();
    }

    @Override
    public Object getItem(int i) {
        return cateList == null ? null : cateList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_category, null);
        }
        TextView name = (TextView) view.findViewById(R.id.item_category_name);
        name.setText(cateList.get(i).getType_name());
        view.setBackgroundColor(select == i ? Color.WHITE : Color.parseColor("#f2f2f2"));
        return view;
    }
}
