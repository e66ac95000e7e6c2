/*
 * Lists payment methods in a BaseAdapter with one selected position. addAll replaces the list and
 * the balance text together, and select moves the mark and redraws every row. getView reuses rows
 * through a ButterKnife-bound ViewHolder kept in the view tag. Each row shows a name and logo,
 * plus the available balance on the balance-payment row. It also shows a focus or normal icon
 * depending on whether its position equals the selection.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.PaymentInfo;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

import java.util.List;

public class PayMentAdapter extends BaseAdapter {
    private List<PaymentInfo> paymentList;
    /**
     * This is the position of the chosen method and stays 0 until select is called. It is not
     * checked against the list size, so a value past the end marks no row.
     */
    private int select=0;//默认第一个
    /**
     * The balance is kept as text and shown unchanged after the ￥ sign.
     */
    private String balanceNum="0.0";
    private Context context;
    public PayMentAdapter(Context context){
        this.context=context;
    }
    public List<PaymentInfo> getAllData(){
        return paymentList;
    }
    public void addAll(List<PaymentInfo> list,String balance){
        this.paymentList=list;
        this.balanceNum=balance;
        notifyDataSetChanged();
    }
    public void clear(){
        this.paymentList=null;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return paymentList==null?0:paymentList.size();
    }

    @Override
    public Object getItem(int i) {
        return paymentList==null?null:paymentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_payment,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }
        // Passing the position lets the holder compare it with select to pick the mark icon.
        holder.setData(paymentList.get(i), i);
        return view;
    }

    class ViewHolder{
        @BindView(R.id.item_payment_logo)
        ImageView logo;
        @BindView(R.id.item_payment_name)
        TextView name;
        @BindView(R.id.item_payment_choice)
        ImageView choice;
        @BindView(R.id.item_payment_balance)
        TextView balance;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
        private void setData(PaymentInfo data, final int i){
            name.setText(data.getPayment());
            GlideImageLoader.Picasso(context,logo,data.getLogo(),R.mipmap.ic_default_ad);
            //余额显示
            if(data.getPayment().equals("余额支付")){
                balance.setVisibility(View.VISIBLE);
                balance.setText("可用余额：￥"+balanceNum);
            }else{
                balance.setText("");
            }
            //选择
            if(select==i){
                choice.setImageResource(R.mipmap.ic_select_focus);
            }else{
                choice.setImageResource(R.mipmap.ic_select_normal);
            }
        }
    }
    /**
     * notifyDataSetChanged redraws every row, which clears the old mark and sets the new one in
     * the same pass.
     */
    public void select(int postion){
        select=postion;
        notifyDataSetChanged();
    }
    public int getSelect(){
        return select;
    }
}
