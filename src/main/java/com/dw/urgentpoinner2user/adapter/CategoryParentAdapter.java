/*
 * Shows top-level categories as text rows. The selected row gets a white background and every
 * other row the layout's fixed colour, with nothing selected at the start.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.CategoryInfo;

/**
 * 一级分类，选中项白底
 */
public class CategoryParentAdapter extends TextListAdapter<CategoryInfo> {

    public CategoryParentAdapter(Context context) {
        super(context, R.layout.item_category, R.id.item_category_name, -1);
    }

    @Override
    protected void bind(View row, TextView name, CategoryInfo item, boolean selected) {
        name.setText(item.getType_name());
        // Both branches set a colour, so a recycled row never keeps the previous row's background.
        row.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#f2f2f2"));
    }
}
