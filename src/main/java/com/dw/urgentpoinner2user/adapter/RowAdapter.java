/*
 * Base for single-layout lists. It holds the data list, inflates the given layout only when no
 * recycled row is offered, and passes every row to the subclass's bind together with its item and
 * position. Any row fields must be reset in bind, because recycled rows keep the values from their
 * last item.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一种行布局的列表：数据和行的复用；子类给出每行的样子
 */
public abstract class RowAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Starts empty but can become null through addAll; the count and item lookups treat null as
     * empty.
     */
    protected List<T> list = new ArrayList<>();
    private final int layout;

    RowAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public List<T> getAllData() {
        return list;
    }

    /** 换成传入的列表，不复制 */
    public void addAll(List<T> list) {
        // The caller's list becomes the adapter's list itself, so later changes the caller makes
        // to it appear after the next refresh.
        this.list = list;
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
        // bind runs for both new and recycled rows with the current position.
        bind(view, list.get(i), i);
        return view;
    }

    protected abstract void bind(View row, T item, int position);
}
