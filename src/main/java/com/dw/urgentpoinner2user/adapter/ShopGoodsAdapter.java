/*
 * Shows a shop's menu as one flat list in which category headings, which have no price, are pinned
 * while scrolling above their goods rows. A goods row without specs changes its own num on + and
 * −, then reports the change to the listener so the cart can follow. A goods row with specs only
 * reports the tap, leaving the quantity choice to the spec dialog. The row object in dataList is
 * the shared state, which is why the adapter redraws after every change.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.CatAndGoodsInfo;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.List;

/**
 * 店铺商品：分类标题(悬停) + 商品行。无规格商品的数量在这里随加减改动，与购物车同步；
 * 有规格商品交给规格弹框，行上不显示数量。
 */
public class ShopGoodsAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_CAT = 1;

    private Context context;
    /**
     * Used as passed in, without copying, so num changes made here are visible to whoever owns the
     * list.
     */
    private List<CatAndGoodsInfo> dataList;
    private OnHandleListener onHandleListener;

    public ShopGoodsAdapter(Context context, List<CatAndGoodsInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 分类行没有价格
     */
    @Override
    public int getItemViewType(int position) {
        // Any entry with an empty price is treated as a category heading, even if it is a real
        // product.
        return TextUtils.isEmpty(dataList.get(position).getPrices()) ? TYPE_CAT : TYPE_GOODS;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only heading rows stay pinned at the top while scrolling.
        return viewType == TYPE_CAT;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final CatAndGoodsInfo data = dataList.get(i);
        // Heading rows use their own layout, and the view type keeps recycled goods rows from
        // being passed in here.
        if (getItemViewType(i) == TYPE_CAT) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_section, null);
            }
            TextView title = (TextView) view.findViewById(R.id.item_shopGoodsSection_title);
            title.setText(data.getTitle());
            return view;
        }
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_goods, null);
            holder = new ViewHolder();
            holder.img = (ImageView) view.findViewById(R.id.item_shopGoods_img);
            holder.name = (TextView) view.findViewById(R.id.item_shopGoods_name);
            holder.price = (TextView) view.findViewById(R.id.item_shopGoods_price);
            holder.cut = (TextView) view.findViewById(R.id.item_shopGoods_cut);
            holder.num = (TextView) view.findViewById(R.id.item_shopGoods_num);
            holder.add = (TextView) view.findViewById(R.id.item_shopGoods_add);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GlideImageLoader.load(context, holder.img, data.getImg_url(), R.mipmap.ic_default_ad);
        holder.name.setText(data.getTitle());
        holder.price.setText("￥" + data.getPrices());
        // A non-empty goods_spec list switches the row into spec mode; a null or empty list means
        // a plain item.
        final boolean isChoose = data.getGoods_spec() != null && data.getGoods_spec().size() > 0;
        if (isChoose) {
            holder.add.setText("选规格");
        } else {
            holder.add.setText("+");
        }
        // 有规格的按规格进购物车，行上数量始终为0
        if (!isChoose && data.getNum() > 0) {
            holder.cut.setVisibility(View.VISIBLE);
            holder.num.setVisibility(View.VISIBLE);
            holder.num.setText("" + data.getNum());
        } else {
            holder.cut.setVisibility(View.GONE);
            holder.num.setVisibility(View.GONE);
        }
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain items are incremented here before the listener runs, so add() sees the new
                // count, for example 2 becomes 3.
                if (!isChoose) {
                    data.setNum(data.getNum() + 1);
                    notifyDataSetChanged();
                }
                if (onHandleListener != null) {
                    // Called for both modes; isChoose tells the listener whether to open the spec
                    // dialog, and v is the tapped button.
                    onHandleListener.add(data, isChoose, v);
                }
            }
        });
        holder.cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 0, and cut() is only reported when a decrement
                // actually happens.
                if (data.getNum() > 0) {
                    data.setNum(data.getNum() - 1);
                    notifyDataSetChanged();
                    if (onHandleListener != null) {
                        onHandleListener.cut(data);
                    }
                }
            }
        });
        // Tapping anywhere else on the goods row reports it through onClick.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandleListener != null) {
                    onHandleListener.onClick(data);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView img;
        TextView name, price, cut, num, add;
    }

    /**
     * add, cut and onClick are the callbacks through which the host keeps the cart in step with
     * the rows.
     */
    public interface OnHandleListener {
        void add(CatAndGoodsInfo data, boolean isChoose, View add);

        void cut(CatAndGoodsInfo data);

        void onClick(CatAndGoodsInfo data);
    }
}
