/*
 * Lists cart items in a BaseAdapter, each row with name, price and a NumberEditView for the
 * quantity. A plus or minus tap writes the new count into the shared list, removes the item when
 * the count drops to zero, refreshes the list, and passes the whole list to OnHandlerListener.
 * addAll adopts the caller's list, so these edits show up in that list as well.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.customview.NumberEditView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list as passed to addAll, not a copy; it is null until addAll or clear.
     */
    private List<StoreDetailsInfo.CatListBean.GoodsListBean> goodsList;
    private OnHandlerListener onHandlerListener;

    public ShoppingCartAdapter(Context context) {
        this.context = context;
    }

    public List<StoreDetailsInfo.CatListBean.GoodsListBean> getAllData() {
        return goodsList;
    }

    public void addAll(List<StoreDetailsInfo.CatListBean.GoodsListBean> mList) {
        this.goodsList = mList;
        notifyDataSetChanged();
    }
    /**
     * Works only after addAll or clear has set a list; before that the item is dropped and an
     * error is logged.
     */
    public void add(StoreDetailsInfo.CatListBean.GoodsListBean goods) {
   if(goodsList!=null){
       this.goodsList.add(goods);
       notifyDataSetChanged();
   }else {
       Log.e("error!!!!!!!","goodsList is empty");
   }
    }

    /**
     * Empties the current list, which may be the caller's, then starts a fresh one so a later add
     * has a list to append to.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
        }
        goodsList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList == null ? null : goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.setData(goodsList.get(i), i);
        return view;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }


    public interface OnHandlerListener {
        void onCartNumChanged(List<StoreDetailsInfo.CatListBean.GoodsListBean> data);
    }

    class ViewHolder {
        /**
         * 菜名
         */
        @BindView(R.id.item_shoppingCart_name)
        TextView name;

        /**
         * 价格
         */


        @BindView(R.id.item_shoppingCart_price)
        TextView price;

        /**
         * 数量
         */


        @BindView(R.id.item_shoppingCart_numberEdit)
        NumberEditView numberEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

        private void setData(final StoreDetailsInfo.CatListBean.GoodsListBean data, final int i) {
            name.setText(data.getTitle());
            price.setText("￥" + data.getPrices());
            numberEdit.setMinnum(0);
            // The minimum is 0 so the user can count down to removal, while a stored count of 0 or
            // less is shown as 1.
            numberEdit.setNum(data.getNum() > 0 ? data.getNum() : 1);
            numberEdit.setNumAddOrCutListener(new NumberEditView.NumAddOrCutListener() {
                @Override
                public void getAddNowNum(int num) {
                    // i is the row position at bind time; notifyDataSetChanged rebinds the rows,
                    // so each listener gets a current index.
                    goodsList.get(i).setNum(num);
                    notifyDataSetChanged();
                    if (onHandlerListener != null) {

                        onHandlerListener.onCartNumChanged(goodsList);
                    }
                }

                @Override
                public void getcutNowNum(int num) {
                    goodsList.get(i).setNum(num);
                    // Reaching zero removes the item by equals; for example, with three items,
                    // cutting the second from 1 to 0 leaves two rows.
                    if(num==0){
                        goodsList.remove(data);
                    }

                    notifyDataSetChanged();
                    if (onHandlerListener != null) {

                        onHandlerListener.onCartNumChanged(goodsList);
                    }
                }
            });

        }
    }
}
