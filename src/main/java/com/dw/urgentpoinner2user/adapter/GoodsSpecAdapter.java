/*
 * Shows product specifications as selectable cells, using the yellow-background shape and dark
 * text for the selected cell and the grey shape and grey text for the others. Every new spec list
 * clears the selection, so a previous product's choice is not carried over.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;

import java.util.List;

/**
 * 商品规格格子，选中项黄底
 */
public class GoodsSpecAdapter extends TextListAdapter<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> {

    public GoodsSpecAdapter(Context context) {
        super(context, R.layout.item_goods_spec, R.id.item_goodsSpec_name, -1);
    }

    @Override
    public void addAll(List<StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo> list) {
        // Clearing the selection before the list swap ensures the redraw in super.addAll shows
        // every cell unselected.
        select = -1;
        super.addAll(list);
    }

    @Override
    protected void bind(View row, TextView name, StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo item, boolean selected) {
        name.setText(item.getTitle());
        name.setBackgroundResource(selected ? R.drawable.shape_soild_btn_yellow_yuan : R.drawable.shape_soild_btn_gary_yuan);
        name.setTextColor(context.getResources().getColor(selected ? R.color.colorTextBlack : R.color.colorTextGary));
    }
}
