/*
 * Binds one goods row of an order detail, showing its image, title, a quantity such as "x2" and a
 * price prefixed with ￥. The rows, data and recycling come from RowAdapter.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.OrderDetailsInfo;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

/**
 * 订单详情的商品行：名称、数量、金额
 */
public class OrderDetailsGoodsAdapter extends RowAdapter<OrderDetailsInfo.OrderInfoBean.GoodsBean> {

    public OrderDetailsGoodsAdapter(Context context) {
        super(context, R.layout.item_order_info_goods);
    }

    @Override
    protected void bind(View row, OrderDetailsInfo.OrderInfoBean.GoodsBean data, int position) {
        // RowAdapter keeps no view holder, so all four views are found again on each bind.
        ImageView logo = (ImageView) row.findViewById(R.id.item_order_info_logo);
        TextView name = (TextView) row.findViewById(R.id.item_order_info_name);
        TextView num = (TextView) row.findViewById(R.id.item_order_info_num);
        TextView price = (TextView) row.findViewById(R.id.item_order_info_priceSum);
        GlideImageLoader.load(context, logo, data.getImg_url(), R.mipmap.ic_default_ad);
        name.setText(data.getTitle());
        num.setText("x" + data.getNum());
        // Prints the server's prices value unchanged after ￥, with no formatting or multiplication
        // by the quantity.
        price.setText("￥" + data.getPrices());
    }
}
