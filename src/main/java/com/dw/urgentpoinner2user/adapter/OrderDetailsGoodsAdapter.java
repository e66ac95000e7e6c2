package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.OrderDetailsInfo;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

import java.util.List;

/**
 * 订单详情的商品行：名称、数量、金额
 */
public class OrderDetailsGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailsInfo.OrderInfoBean.GoodsBean> goodsList;

    public OrderDetailsGoodsAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<OrderDetailsInfo.OrderInfoBean.GoodsBean> list) {
        this.goodsList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList == null ? null : goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_order_info_goods, null);
        }
        ImageView logo = (ImageView) view.findViewById(R.id.item_order_info_logo);
        TextView name = (TextView) view.findViewById(R.id.item_order_info_name);
        TextView num = (TextView) view.findViewById(R.id.item_order_info_num);
        TextView price = (TextView) view.findViewById(R.id.item_order_info_priceSum);
        OrderDetailsInfo.OrderInfoBean.GoodsBean data = goodsList.get(i);
        GlideImageLoader.load(context, logo, data.getImg_url(), R.mipmap.ic_default_ad);
        name.setText(data.getTitle());
        num.setText("x" + data.getNum());
        price.setText("￥" + data.getPrices());
        return view;
    }
}
