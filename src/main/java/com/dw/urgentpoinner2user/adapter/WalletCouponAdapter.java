/*
 * Shows recharge bonus tiers, one row per tier, in the form "recharge X yuan, get Y yuan".
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.WalletIndexInfo;

/**
 * 充值赠送档位：充X元送Y元
 */
public class WalletCouponAdapter extends RowAdapter<WalletIndexInfo.BonusTypeBean> {

    public WalletCouponAdapter(Context context) {
        super(context, R.layout.item_wallet_coupon);
    }

    @Override
    protected void bind(View row, WalletIndexInfo.BonusTypeBean coupon, int position) {
        TextView recharge = (TextView) row.findViewById(R.id.item_walletCoupon_recharge);
        TextView money = (TextView) row.findViewById(R.id.item_walletCoupon_money);
        // A tier with recharge 100 and money 20 shows "充100元" and "送20元".
        recharge.setText("充" + coupon.getRecharge() + "元");
        money.setText("送" + coupon.getMoney() + "元");
    }
}
