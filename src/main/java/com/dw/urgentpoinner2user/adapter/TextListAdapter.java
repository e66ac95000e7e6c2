package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行文字列表：数据、选中项和行的复用；子类给出行布局和每行的样子
 */
public abstract class TextListAdapter<T> extends BaseAdapter {
    protected Context context;
    private List<T> list = new ArrayList<>();
    private final int layout;
    private final int nameId;
    private final int none;
    protected int select;

    TextListAdapter(Context context, int layout, int nameId, int none) {
        this.context = context;
        this.layout = layout;
        this.nameId = nameId;
        this.none = none;
        this.select = none;
    }

    public List<T> getAllData() {
        return list;
    }

    /** 换成传入的列表，不复制 */
    public void addAll(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** 换新列表，不动调用方的列表 */
    public void clear() {
        list = new ArrayList<>();
        select = none;
        notifyDataSetChanged();
    }

    public void select(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, null);
        }
        bind(view, (TextView) view.findViewById(nameId), list.get(i), select == i);
        return view;
    }

    protected abstract void bind(View row, TextView name, T item, boolean selected);
}
