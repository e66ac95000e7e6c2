/*
 * Binds a list of BonusInfo red-packet entries into rows of a RecyclerArrayAdapter, each row a
 * ViewHolder inflated from item_my_red_wallet. The price passed to the constructor is shared by
 * every row. When that price is zero or more, an unused packet whose spending condition is above
 * it shows a notice instead of its expiry date. The status text of each entry decides which of
 * three looks the row takes.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.BonusInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyRedWalletAdapter extends RecyclerArrayAdapter<BonusInfo> {
    /**
     * A negative value means there is no price to check against, so setData skips the condition
     * test.
     */
    private double goodsPrice=-1;
    public MyRedWalletAdapter(Context context,double money) {
        super(context);
        this.goodsPrice=money;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }
    public class ViewHolder extends BaseViewHolder<BonusInfo>{
        private TextView time=(TextView)$(R.id.item_redWallet_txt_time);
        private TextView type=(TextView)$(R.id.item_redWallet_txt_type);
        private TextView money=(TextView)$(R.id.item_redWallet_txt_money);
        private ImageView status=(ImageView)$(R.id.item_redWallet_img_status);
        private TextView condition=(TextView)$(R.id.item_redWallet_txt_condition);
        public ViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_my_red_wallet);
        }

        @Override
        public void setData(BonusInfo data) {
            type.setText(data.getName());
            time.setText("有效期至："+data.getUse_end_time());
            money.setText(data.getMoney());
            condition.setText("满"+data.getCondition()+"元可用");
            if(data.getStatus().equals("未使用")){
                status.setVisibility(View.GONE);
                time.setVisibility(View.VISIBLE);
                // Example: with goodsPrice 30 and condition "50", 30 < 50 holds, so the notice
                // replaces the date. With goodsPrice -1 the first test fails, so the else branch
                // is always taken. The condition must parse as a double, or parseDouble throws
                // NumberFormatException.
                if(goodsPrice>=0&&goodsPrice<Double.parseDouble(data.getCondition())) {
                    time.setText("此次消费不满足该红包使用条件");
                }else{
                    time.setText("有效期至："+data.getUse_end_time());
                }

            }else if(data.getStatus().equals("已使用")){
                // Used and expired packets show a stamp image and hide the time line. Unused
                // packets do the reverse.
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.ic_hongbao_shiyong);
                time.setVisibility(View.GONE);
            }else if(data.getStatus().equals("已过期")){
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.ic_hongbao_guoqi);
                time.setVisibility(View.GONE);
            }
        }
    }
}
