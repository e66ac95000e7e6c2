/*
 * Lists the goods of an order in a plain BaseAdapter. addAll and clear swap the whole list and
 * refresh the widget. getView reuses rows through a ButterKnife-bound ViewHolder stored as the
 * view tag. Each row shows the image, title, quantity and line total.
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
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.dw.urgentpoinner2user.tool.HUtil;

import java.util.List;

public class OrderInfoGoodsAdapter extends BaseAdapter {
    /**
     * This is null until addAll is called; getCount and getItem treat null as an empty list.
     */
    private List<StoreDetailsInfo.CatListBean.GoodsListBean> goodsList;
    private Context context;
    public OrderInfoGoodsAdapter(Context context){
        this.context=context;
    }
    public List<StoreDetailsInfo.CatListBean.GoodsListBean> getAllData(){
        return goodsList;
    }
    public void addAll(List<StoreDetailsInfo.CatListBean.GoodsListBean> list){
        // The caller's list is kept as given, not appended to, so later changes the caller makes
        // to that list appear on the next refresh.
        this.goodsList=list;
        notifyDataSetChanged();
    }
    public void clear(){
        this.goodsList=null;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return goodsList==null?0:goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList==null?null:goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when the widget offers none to recycle. The holder travels
        // with the row in its tag, so the views are looked up by id once per row.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_order_info_goods,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder) view.getTag();
        }
        holder.setData(goodsList.get(i));
        return view;
    }
    class ViewHolder {
        @BindView(R.id.item_order_info_logo)
        ImageView logo;
        @BindView(R.id.item_order_info_name)
        TextView name;
        @BindView(R.id.item_order_info_num)
        TextView num;
        @BindView(R.id.item_order_info_priceSum)
        TextView priceSum;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
        private void setData(StoreDetailsInfo.CatListBean.GoodsListBean data){
            GlideImageLoader.load(context,logo,data.getImg_url(),R.mipmap.ic_default_ad);
            name.setText(data.getTitle());
            num.setText("x"+data.getNum());
            // The line total is quantity times the parsed unit price; for example, num 3 and
            // prices "2.5" give 7.5, which is handed to HUtil.Double2String. A price that is not
            // numeric throws NumberFormatException.
            priceSum.setText("￥"+ HUtil.Double2String(data.getNum()*Double.parseDouble(data.getPrices())));
        }
    }
}
