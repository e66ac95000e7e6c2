/*
 * Feeds a ListView-style widget with nearby-shop rows built from HomeIndexInfo.StoreBean. addAll
 * replaces the list and triggers a redraw. getView inflates item_home_near_shop only when no
 * recycled row is given, caches a ButterKnife-bound ViewHolder in the view's tag, and calls
 * setData to fill the logo, rating, sales, a delivery summary and three optional promotion labels.
 * Until addAll is called the list is null and getCount reports zero.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.HomeIndexInfo;
import com.dw.urgentpoinner2user.customview.FilletImageView;
import com.dw.urgentpoinner2user.customview.StarBar;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.dw.urgentpoinner2user.tool.HUtil;

import java.util.List;

public class HomeShopListAdapter extends BaseAdapter {
    /**
     * Null until addAll runs, and held by reference, so it is the caller's own list.
     */
    private List<HomeIndexInfo.StoreBean> storeList;
    private Context context;

    public HomeShopListAdapter(Context context) {
        this.context = context;
    }

    public List<HomeIndexInfo.StoreBean> getAllData() {
        return storeList;
    }

    /**
     * Replaces the data rather than appending to it: the passed list becomes the backing list, and
     * the redraw picks up its current contents.
     */
    public void addAll(List<HomeIndexInfo.StoreBean> storeList) {
        this.storeList = storeList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public Object getItem(int position) {
        return storeList == null ? null : storeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_near_shop, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled convertView return it in the else
            // branch, with no new view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(storeList.get(position));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_shop_logo)
        FilletImageView logo;
        @BindView(R.id.item_shop_name)
        TextView name;
        @BindView(R.id.item_shop_starBar)
        StarBar starBar;
        @BindView(R.id.item_shop_starScore)
        TextView starScore;
        @BindView(R.id.item_shop_monthSell)
        TextView monthSell;
        @BindView(R.id.item_shop_jian)
        TextView jian;
        @BindView(R.id.item_shop_zeng)
        TextView zeng;
        @BindView(R.id.item_shop_desc)
        TextView desc;
        @BindView(R.id.item_shop_first)
        TextView first;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        private void setData(HomeIndexInfo.StoreBean data) {
            starBar.setIsCanChange(false);
            // The head portrait is a relative path, so a fixed host is prepended; default_shop_img
            // is passed as the fallback resource.
            GlideImageLoader.load(context, logo, "http://shop.example/" + data.getHead_portrait(), R.mipmap.default_shop_img);
            name.setText(data.getShang_name());
            starBar.setStarMark(data.getComment());
            starScore.setText("" + data.getComment());
            monthSell.setText("月售" + data.getMonth_sale());
            // Distance is in metres: below 1000 it shows the raw value, e.g. 850.0 gives "850.0m";
            // from 1000 up, e.g. 2500.0, the value 2.5 goes to HUtil.Double2String and "km" is
            // appended. Monthly sales appear here a second time as the sold count.
            desc.setText("起送￥" + data.getStart_price() + " | 配送￥" + data.getShipping_fee() + " | 已售" + data.getMonth_sale() + "单 | 距" + (data.getDistance() < 1000.0 ? data.getDistance() + "m" : HUtil.Double2String(data.getDistance() / 1000.0) + "km"));
            // Each label is hidden when its text is null or empty. Setting VISIBLE again matters
            // because a recycled row may still be hidden from an earlier shop.
            if (TextUtils.isEmpty(data.getFull_cut())) {
                jian.setVisibility(View.GONE);
            } else {
                jian.setVisibility(View.VISIBLE);
                jian.setText(data.getFull_cut());
            }
            if (TextUtils.isEmpty(data.getGroup_buy())) {
                zeng.setVisibility(View.GONE);
            } else {
                zeng.setVisibility(View.VISIBLE);
                zeng.setText(data.getGroup_buy());
            }
            if (TextUtils.isEmpty(data.getFirst_order())) {
                first.setVisibility(View.GONE);
            } else {
                first.setVisibility(View.VISIBLE);
                first.setText(data.getFirst_order());
            }
        }
    }
}
