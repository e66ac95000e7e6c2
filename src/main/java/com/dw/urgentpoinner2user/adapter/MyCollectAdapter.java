/*
 * Displays collected shops as StoreListInfo rows in an EasyRecyclerView. It reuses the
 * item_home_near_shop layout and the same display rules as HomeShopListAdapter's holder. setData
 * fills the logo, rating, monthly sales and a delivery summary with distance, plus three promotion
 * labels shown only when their text is non-empty. Unlike that adapter, the head portrait is loaded
 * as given, with no host prefix, and the fallback image is ic_default_ad.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.StoreListInfo;
import com.dw.urgentpoinner2user.customview.FilletImageView;
import com.dw.urgentpoinner2user.customview.StarBar;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.dw.urgentpoinner2user.tool.HUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyCollectAdapter extends RecyclerArrayAdapter<StoreListInfo> {

    public MyCollectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<StoreListInfo> {
        FilletImageView logo;
        StarBar starBar;
        TextView name;
        TextView starScore;
        TextView monthSell;
        TextView jian;
        TextView zeng;
        TextView desc;
        TextView first;

        public ViewHolder(ViewGroup parent) {
            // Shares its layout and ids with HomeShopListAdapter, so a change to
            // item_home_near_shop affects both lists.
            super(parent, R.layout.item_home_near_shop);
            logo = $(R.id.item_shop_logo);
            starBar = $(R.id.item_shop_starBar);
            name = $(R.id.item_shop_name);
            starScore = $(R.id.item_shop_starScore);
            monthSell = $(R.id.item_shop_monthSell);
            jian = $(R.id.item_shop_jian);
            zeng = $(R.id.item_shop_zeng);
            desc = $(R.id.item_shop_desc);
            first = $(R.id.item_shop_first);
        }

        @Override
        public void setData(StoreListInfo data) {
            // The star bar is made read-only before the score is set, so the user cannot change
            // the displayed rating.
            starBar.setIsCanChange(false);
            GlideImageLoader.load(getContext(), logo, data.getHead_portrait(), R.mipmap.ic_default_ad);
            name.setText(data.getShang_name());
            starBar.setStarMark(data.getComment());
            starScore.setText("" + data.getComment());
            monthSell.setText("月售" + data.getMonth_sale());
            // Below 1000 metres the value shows with "m", e.g. 300.0 gives "300.0m". At 1000 or
            // more it is divided, e.g. 1500.0 gives 1.5 for HUtil.Double2String plus "km"; exactly
            // 1000.0 takes the km branch.
            desc.setText("起送￥" + data.getStart_price() + " | 配送￥" + data.getShipping_fee() + " | 已售" + data.getMonth_sale() + "单 | 距" + (data.getDistance() < 1000.0 ? data.getDistance() + "m" : HUtil.Double2String(data.getDistance() / 1000.0) + "km"));
            // Null or empty text hides the label. The VISIBLE branch restores a label that an
            // earlier item in this recycled holder had hidden.
            if (TextUtils.isEmpty(data.getFull_cut())) {
                jian.setVisibility(View.GONE);
            } else {
                jian.setVisibility(View.VISIBLE);
                jian.setText(data.getFull_cut());
            }
            if (TextUtils.isEmpty(data.getGroup_buy())) {
                zeng.setVisibility(View.GONE);
            } else {
                zeng.setVisibility(View.VISIBLE);
                zeng.setText(data.getGroup_buy());
            }
            if (TextUtils.isEmpty(data.getFirst_order())) {
                first.setVisibility(View.GONE);
            } else {
                first.setVisibility(View.VISIBLE);
                first.setText(data.getFirst_order());
            }
        }
    }
}
