/*
 * Adds a selected row index and a text view to RowAdapter's single-layout rows. Every bind finds
 * the text view by its id and hands the subclass a flag telling whether this position is the
 * selected one. clear() and the constructor put the selection back to the value each subclass
 * chooses to mean "none".
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 单行文字列表，带选中项；子类给出每行的样子
 */
public abstract class TextListAdapter<T> extends RowAdapter<T> {
    private final int nameId;
    /**
     * The index a subclass treats as no selection; -1 means no row is highlighted, while 0
     * highlights the first.
     */
    private final int none;
    protected int select;

    TextListAdapter(Context context, int layout, int nameId, int none) {
        super(context, layout);
        this.nameId = nameId;
        this.none = none;
        this.select = none;
    }

    /** 换新列表，不动调用方的列表 */
    public void clear() {
        // A new list replaces the old one, so a list the caller passed to addAll is never emptied.
        list = new ArrayList<>();
        select = none;
        notifyDataSetChanged();
    }

    public void select(int position) {
        // Not range-checked; an index past the end simply matches no row.
        select = position;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, T item, int position) {
        // Selection is compared by position, so it follows the index and not the item when the
        // list changes.
        bind(row, (TextView) row.findViewById(nameId), item, select == position);
    }

    protected abstract void bind(View row, TextView name, T item, boolean selected);
}
