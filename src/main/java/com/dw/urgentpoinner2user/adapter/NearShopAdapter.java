/*
 * Renders nearby StoreListInfo shops in a RecyclerArrayAdapter, with each ViewHolder built on
 * item_home_near_shop. Each row loads the logo through GlideImageLoader with a default shop image
 * and shows the rating both as a read-only StarBar and as text. It joins start price, delivery
 * fee, sales and distance into one summary line. Each of the three promotion tags is hidden when
 * its text is empty.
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

public class NearShopAdapter extends RecyclerArrayAdapter<StoreListInfo> {
    private Context mContext;
    public NearShopAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<StoreListInfo>{
        FilletImageView logo=(FilletImageView)$(R.id.item_shop_logo);
        StarBar starBar=(StarBar)$(R.id.item_shop_starBar);
        TextView name=(TextView)$(R.id.item_shop_name);
        TextView starScore=(TextView)$(R.id.item_shop_starScore);//评分
        TextView monthSell=(TextView)$(R.id.item_shop_monthSell);//月销售
        TextView jian=(TextView)$(R.id.item_shop_jian);
        TextView zeng=(TextView)$(R.id.item_shop_zeng);
        TextView desc=(TextView)$(R.id.item_shop_desc);//描述
        TextView first=(TextView)$(R.id.item_shop_first);
        public ViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_home_near_shop);
        }

        @Override
        public void setData(StoreListInfo data) {
            // This is set on every bind so the bar only displays the score and ignores touches.
            starBar.setIsCanChange(false);//不可点击
            GlideImageLoader.load(getContext(),logo,data.getHead_portrait(),R.mipmap.default_shop_img);
            name.setText(data.getShang_name());
            starBar.setStarMark(data.getComment());
            starScore.setText(data.getComment()+"");
            monthSell.setText("月售"+data.getMonth_sale());
            // A distance below 1000 is shown as it is with an m suffix. Otherwise it is divided by
            // 1000, formatted by HUtil.Double2String and given a km suffix; for example, 2500 is
            // passed on as 2500/1000.
            desc.setText("起送￥"+data.getStart_price()+" | 配送￥"+data.getShipping_fee()
              +" | 已售"+data.getMonth_sale()+"单 | 距"+(data.getDistance()<1000?data.getDistance()+"m":HUtil.Double2String(data.getDistance()/1000)+"km"));
            // TextUtils.isEmpty treats null and "" alike, so a missing promotion hides its tag.
            // Setting VISIBLE in the else branch is needed because a recycled holder may still
            // carry GONE from an earlier shop.
            if(TextUtils.isEmpty(data.getFull_cut())){
                jian.setVisibility(View.GONE);
            }else {
                jian.setVisibility(View.VISIBLE);
                jian.setText(data.getFull_cut());
            }
            if(TextUtils.isEmpty(data.getGroup_buy())){
                zeng.setVisibility(View.GONE);
            }else {
                zeng.setVisibility(View.VISIBLE);
                zeng.setText(data.getGroup_buy());
            }
            if(TextUtils.isEmpty(data.getFirst_order())){
                first.setVisibility(View.GONE);
            }else {
                first.setVisibility(View.VISIBLE);
                first.setText(data.getFirst_order());
            }
        }
    }
}
