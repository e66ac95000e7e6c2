package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.WalletIndexInfo;

import java.util.List;

/**
 * 充值赠送档位：充X元送Y元
 */
public class WalletCouponAdapter extends BaseAdapter {
    private Context context;
    private List<WalletIndexInfo.BonusTypeBean> couponList;

    public WalletCouponAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<WalletIndexInfo.BonusTypeBean> list) {
        this.couponList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return couponList == null ? 0 : couponList.size();
    }

    @Override
    public Object getItem(int i) {
        return couponList == null ? null : couponList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_wallet_coupon, null);
        }
        TextView recharge = (TextView) view.findViewById(R.id.item_walletCoupon_recharge);
        TextView money = (TextView) view.findViewById(R.id.item_walletCoupon_money);
        recharge.setText("充" + couponList.get(i).getRecharge() + "元");
        money.setText("送" + couponList.get(i).getMoney() + "元");
        return view;
    }
}
