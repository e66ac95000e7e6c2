/*
 * Renders group-buy voucher items in an EasyRecyclerView list. OnCreateViewHolder builds a
 * ViewHolder on the item_group_buy layout, and setData fills the name, worth, code and QR image
 * from a GroupByInfo. The used flag picks the colour scheme: "0" draws the code text and QR
 * background in colorYellow with caijuan as the background fallback, and any other value uses
 * colorBolder with heibaijuan. The adapter keeps its context in mContext so the inner holder can
 * resolve colours and load images.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.GroupByInfo;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GroupBuyAdapter extends RecyclerArrayAdapter<GroupByInfo>{

    /**
     * Read by the inner, non-static ViewHolder for colour lookups and for every GlideImageLoader
     * call.
     */
    private Context mContext;

    public GroupBuyAdapter(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public  class ViewHolder extends BaseViewHolder<GroupByInfo>
    {
        LinearLayout bg;
        TextView name;
        TextView money;
        TextView coding;
        RelativeLayout QRbg;
        ImageView QR;
        ImageView image_bg;

        public ViewHolder(ViewGroup parent)
        {
            // The superclass inflates the item layout, and each $ call then finds a child of that
            // view, so every id here must exist in item_group_buy.
            super(parent, R.layout.item_group_buy);
            bg = $(R.id.item_group_buy_linear_bg);
            name = $(R.id.item_group_buy_tv_name);
            money = $(R.id.item_group_buy_tv_money);
            coding = $(R.id.item_group_buy_tv_coding);
            QRbg = $(R.id.item_group_buy_relative_QR_bg);
            QR = $(R.id.item_group_buy_img_QR);
            image_bg = $(R.id.item_group_buy_image);
        }

        @Override
        public void setData(GroupByInfo data) {
            name.setText(data.getName());
            money.setText("￥"+data.getWorth());
            coding.setText("编码    "+data.getCode());
            // The QR image loads the same way in both branches below; only the background image
            // and the two colours depend on the used flag.
            GlideImageLoader.load(mContext,QR,data.getCode_img(),R.mipmap.ic_default_ad);

            // Only the exact string "0" counts as unused; "1", "" or any other text takes the
            // colorBolder branch.
            if (data.getIs_used().equals("0"))
            {
                coding.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                GlideImageLoader.load(mContext, image_bg, data.getImg_url(), R.mipmap.caijuan);
                QRbg.setBackgroundColor(mContext.getResources().getColor(R.color.colorYellow));
            }else
            {
                coding.setTextColor(mContext.getResources().getColor(R.color.colorBolder));
                GlideImageLoader.load(mContext, image_bg, data.getImg_url(), R.mipmap.heibaijuan);
                QRbg.setBackgroundColor(mContext.getResources().getColor(R.color.colorBolder));
            }
        }
    }
}
