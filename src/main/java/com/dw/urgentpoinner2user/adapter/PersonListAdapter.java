/*
 * Lists diner-count options as text rows, highlighting the selected option's text. setChoice lets
 * callers preselect a row; nothing is selected at the start.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;

/**
 * 用餐人数，选中项高亮
 */
public class PersonListAdapter extends TextListAdapter<String> {

    public PersonListAdapter(Context context) {
        super(context, R.layout.item_person_list, R.id.item_personList_name, -1);
    }

    /**
     * Takes a row index, not a diner count, and redraws the list.
     */
    public void setChoice(int position) {
        select(position);
    }

    @Override
    protected void bind(View row, TextView name, String item, boolean selected) {
        name.setText(item);
        name.setTextColor(selected ? Color.parseColor("#ff9900") : Color.parseColor("#333333"));
    }
}
