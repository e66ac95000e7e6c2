/*
 * Shows province, city and district names as single text rows, binding only the region name. The
 * -1 passed to the parent means no row starts selected.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.AreaInfo;

/**
 * 省市区列表
 */
public class AreaAdapter extends TextListAdapter<AreaInfo> {

    public AreaAdapter(Context context) {
        super(context, R.layout.item_area, R.id.item_area_name, -1);
    }

    @Override
    protected void bind(View row, TextView name, AreaInfo item, boolean selected) {
        name.setText(item.getRegion_name());
    }
}
