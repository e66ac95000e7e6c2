/*
 * Lists group-buy offers in an EasyRecyclerView. Each row, built on item_group_buy_list, shows the
 * name, the worth with a yuan sign, the price as given and the offer image. Unlike
 * GroupBuyAdapter, it has no used-state styling and always uses caijuan as the image fallback.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.GroupByInfo;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GroupBuyListAdapter extends RecyclerArrayAdapter<GroupByInfo> {

    private Context mContext;

    public GroupBuyListAdapter(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GroupByInfo> {
        TextView name;
        TextView money;
        TextView price;
        ImageView bg;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_buy_list);
            name = $(R.id.item_group_buy_tv_name);
            money = $(R.id.item_group_buy_tv_money);
            price = $(R.id.item_group_buy_tv_price);
            bg = $(R.id.item_group_buy_image);
        }

        @Override
        public void setData(GroupByInfo data) {
            name.setText(data.getName());
            money.setText("￥" + data.getWorth());
            // The price is shown exactly as received, while the worth above gets a currency
            // prefix.
            price.setText(data.getPrice());
            // The holder's own getContext() supplies the context for the image load.
            GlideImageLoader.load(getContext(), bg, data.getImg_url(), R.mipmap.caijuan);
        }
    }
}
