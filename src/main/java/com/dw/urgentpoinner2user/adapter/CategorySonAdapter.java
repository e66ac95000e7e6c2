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
 * 二级分类，选中项文字高亮
 */
public class CategorySonAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryInfo.ChildCatBean> childList = new ArrayList<>();
    private int select = -1;

    public CategorySonAdapter(Context context) {
        this.context = context;
    }

    public List<CategoryInfo.ChildCatBean> getAllData() {
        return childList;
    }

    public void addAll(List<CategoryInfo.ChildCatBean> list) {
        this.childList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        childList = new ArrayList<>();
        select = -1;
        notifyDataSetChanged();
    }

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return childList == null ? 0 : childList.size();
    }

    @Override
    public Object getItem(int i) {
        return childList == null ? null : childList.get(i);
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
        name.setText(childList.get(i).getType_name());
        name.setTextColor(select == i ? Color.parseColor("#ff9900") : Color.parseColor("#333333"));
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
