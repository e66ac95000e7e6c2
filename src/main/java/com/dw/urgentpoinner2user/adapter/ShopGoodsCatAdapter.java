/*
 * Lists a shop's goods categories as text rows. The selected row gets a white background and dark
 * text, and every other row is transparent with grey text. The first row starts selected, and
 * getSelect exposes the current index.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;

/**
 * 店铺商品分类，选中项白底
 */
public class ShopGoodsCatAdapter extends TextListAdapter<StoreDetailsInfo.CatListBean> {

    public ShopGoodsCatAdapter(Context context) {
        // Here 0 means nothing is selected, so the first category is highlighted from the start
        // and again after clear().
        super(context, R.layout.item_shop_goods_cat, R.id.item_shopGoodsCat_name, 0);
    }

    /**
     * Returns the row index last passed to select, or 0 after construction or clear().
     */
    public int getSelect() {
        return select;
    }

    @Override
    protected void bind(View row, TextView name, StoreDetailsInfo.CatListBean item, boolean selected) {
        name.setText(item.getTitle());
        row.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        name.setTextColor(context.getResources().getColor(selected ? R.color.colorTextBlack : R.color.colorTextGary));
    }
}
