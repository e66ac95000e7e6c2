/*
 * Shows wallet transaction records in a RecyclerArrayAdapter. Each row displays the record's
 * title, the add time and the amount as strings given by the server.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.WalletRecordInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 钱包明细：事由、时间、金额
 */
public class WalletDetailsAdapter extends RecyclerArrayAdapter<WalletRecordInfo> {
    public WalletDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Its views are looked up once when the holder is built; setData only sets their text.
     */
    public class ViewHolder extends BaseViewHolder<WalletRecordInfo> {
        TextView title = (TextView) $(R.id.item_walletDetails_title);
        TextView time = (TextView) $(R.id.item_walletDetails_time);
        TextView money = (TextView) $(R.id.item_walletDetails_money);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_wallet_details);
        }

        @Override
        public void setData(WalletRecordInfo data) {
            title.setText(data.getTitle());
            time.setText(data.getAdd_time());
            // The money value is shown exactly as given, including any sign or formatting from the
            // server.
            money.setText(data.getMoney());
        }
    }
}
