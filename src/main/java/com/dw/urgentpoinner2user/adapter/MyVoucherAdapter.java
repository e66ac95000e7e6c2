/*
 * Shows CashInfo vouchers as rows of a RecyclerArrayAdapter. OnCreateViewHolder builds a
 * ViewHolder on item_my_voucher, and setData fills its five text views straight from the bean with
 * no branching. Every row therefore has the same layout and differs only in its text.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.CashInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyVoucherAdapter extends RecyclerArrayAdapter<CashInfo> {
    public MyVoucherAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }
    public class ViewHolder extends BaseViewHolder<CashInfo>{
        private TextView time=(TextView)$(R.id.item_voucher_txt_time);
        private TextView type=(TextView)$(R.id.item_voucher_txt_type);//使用类型
        private TextView money=(TextView)$(R.id.item_voucher_txt_money);
        private TextView name=(TextView)$(R.id.item_voucher_txt_name);
        private TextView min=(TextView)$(R.id.item_voucher_txt_min);//满
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_voucher);

        }

        @Override
        public void setData(CashInfo data) {
            name.setText( data.getShang_name()+"代金券");
            money.setText(data.getMoney());
            // Validity reads as the start date, a dash, then the limit date, each used exactly as
            // the bean supplies it.
            time.setText( "有效期："+data.getStart_date()+"-"+data.getLimit_date());
            type.setText(data.getDesc());
            // The minimum spend is wrapped in the same "满…元可用" wording as the red-packet rows.
            min.setText("满"+data.getMin_money()+"元可用");
        }
    }
}
