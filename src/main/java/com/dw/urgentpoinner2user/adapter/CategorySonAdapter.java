/*
 * Shows second-level categories as text rows. The selected row's text gets the highlight colour
 * and every other row the normal colour, with nothing selected at the start.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.CategoryInfo;

/**
 * 二级分类，选中项文字高亮
 */
public class CategorySonAdapter extends TextListAdapter<CategoryInfo.ChildCatBean> {

    public CategorySonAdapter(Context context) {
        super(context, R.layout.item_category, R.id.item_category_name, -1);
    }

    @Override
    protected void bind(View row, TextView name, CategoryInfo.ChildCatBean item, boolean selected) {
        name.setText(item.getType_name());
        name.setTextColor(selected ? Color.parseColor("#ff9900") : Color.parseColor("#333333"));
        // The background is forced to white on every bind, since the row shares its layout with
        // the parent category list.
        row.setBackgroundColor(Color.WHITE);
    }
}
