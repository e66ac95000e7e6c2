/*
 * Lists buyable cards in a BaseAdapter, each row showing name, price and a buy button whose look
 * depends on the adapter-wide isBuy flag. addAll replaces the list and the flag together and
 * refreshes the view. getView reuses the row view and its ViewHolder through the view tag and
 * rebinds it to the row's entry. The button's click reaches OnHandlerListener only while its text
 * is the buy label.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.ShippingFreeInfo;
import com.dw.urgentpoinner2user.tool.HUtil;
import com.dw.urgentpoinner2user.tool.MLog;

import java.util.List;

public class ShippingFreeBuyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list as given; it stays null until addAll, and in that state getCount is
     * 0.
     */
    private List<ShippingFreeInfo.ListBean> cardList;
    private OnHandlerListener onHandlerListener;
    /**
     * When true, rows show each card's purchase status instead of a buy button for every card.
     */
    private boolean isBuy = false;

    public ShippingFreeBuyAdapter(Context context) {
        this.context = context;
    }

    public List<ShippingFreeInfo.ListBean> getAllData() {
        return cardList;
    }

    /**
     * Replaces the current list rather than appending, and resets isBuy in the same call.
     */
    public void addAll(List<ShippingFreeInfo.ListBean> cardList, boolean isBuy) {
        this.cardList = cardList;
        this.isBuy = isBuy;
        MLog.e(this.getClass(), isBuy + "");
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return cardList == null ? 0 : cardList.size();
    }

    @Override
    public Object getItem(int i) {
        return cardList == null ? null : cardList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shipping_free_vip, null);
            viewHolder = new ViewHolder(view);
            // The holder is kept in the view tag so a recycled view skips the ButterKnife lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.setData(cardList.get(i));
        return view;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onClick(ShippingFreeInfo.ListBean data);
    }

    class ViewHolder {
        /**
         * 卡名字
         */
        @BindView(R.id.itme_free_vip_name)
        TextView vipName;
        /**
         * 卡价格
         */
        @BindView(R.id.itme_free_vip_monry)
        TextView vipMonry;
        /**
         * 购买状态
         *
         */
        @BindView(R.id.itme_free_vip_buy)
        TextView vipBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

        private void setData(final ShippingFreeInfo.ListBean data) {
            vipName.setText(data.getCard_name());
            vipMonry.setText("￥" + data.getPrice());
            // With isBuy true, is_buy "0" hides the button, and any other value shows the
            // purchased label on a transparent background. With isBuy false, every row shows the
            // yellow buy button.
            if (isBuy) {
                if (data.getIs_buy().equals("0")) {
                    vipBuy.setVisibility(View.GONE);
                } else {
                    vipBuy.setBackgroundResource(R.color.Transparent);
                    vipBuy.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                    vipBuy.setText("已购买");
                    vipBuy.setVisibility(View.VISIBLE);
                }
            } else {
                vipBuy.setBackgroundResource(R.drawable.shape_soild_btn_yellow);
                vipBuy.setTextColor(context.getResources().getColor(R.color.colorWrite));
                vipBuy.setText("购买");
                vipBuy.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind so it captures this row's data. The text check
            // means the purchased label never fires the callback.
            vipBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (HUtil.ValueOf(vipBuy).equals("购买") && onHandlerListener != null) {
                        onHandlerListener.onClick(data);
                    }
                }
            });

        }
    }

}
