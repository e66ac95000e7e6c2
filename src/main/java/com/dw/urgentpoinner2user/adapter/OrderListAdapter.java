/*
 * Shows OrderListInfo orders in a RecyclerArrayAdapter and reports taps to one OnHandleListener
 * set on the adapter. For each row, setData fills in the shop name, time, total and step, then
 * rebuilds the action buttons from the order's button list. Each button becomes a TextView whose
 * text and border colour come from its bean. Taps on a button with a handled id go to onBtnClick,
 * and taps on the row body go to onClick. The listener field is read when the tap happens, so it
 * may be set before or after binding.
 */
package com.dw.urgentpoinner2user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.bean.OrderListInfo;
import com.dw.urgentpoinner2user.customview.FilletImageView;
import com.dw.urgentpoinner2user.tool.DisplayUtil;
import com.dw.urgentpoinner2user.tool.GlideImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OrderListAdapter extends RecyclerArrayAdapter<OrderListInfo> {

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }
    public class ViewHolder extends BaseViewHolder<OrderListInfo>{
        private TextView time=(TextView)$(R.id.item_order_txt_time);
        private TextView name=(TextView)$(R.id.item_order_txt_name);
        private TextView status=(TextView)$(R.id.item_order_txt_status);
        private TextView price=(TextView)$(R.id.item_order_txt_price);//总金额
        private FilletImageView logo=(FilletImageView)$(R.id.item_order_img_logo);
        private LinearLayout content=(LinearLayout)$(R.id.item_order_content);
        private LinearLayout btn_parent=(LinearLayout)$(R.id.item_order_linear_btn_parent);
        /**
         * This divider sits above the button strip and is hidden together with it when an order
         * has no buttons.
         */
        private View border=$(R.id.item_order_border);

        public ViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_order_list);
        }

        @Override
        public void setData(final OrderListInfo data) {
            name.setText(data.getShang_name());
            time.setText(data.getAdd_time());
            price.setText(data.getGoods_name()+"，共计"+data.getZ_prices()+"元");
            status.setText(data.getStep());
            GlideImageLoader.load(getContext(),logo,data.getHead_portrait(),R.mipmap.default_shop_img);
            // Holders are recycled, so the buttons of the previous order bound here must be
            // cleared before new ones are added.
            btn_parent.removeAllViews();
            // size() is called on getBtn() directly, so every order must carry a button list, even
            // an empty one.
            if(data.getBtn().size()<=0){
                border.setVisibility(View.GONE);
                btn_parent.setVisibility(View.GONE);
            }else {
                border.setVisibility(View.VISIBLE);
                btn_parent.setVisibility(View.VISIBLE);
            }
            // The row body's width fills its parent and its height wraps its content.
            AbsListView.LayoutParams ab=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
            content.setLayoutParams(ab);
            //按钮
            for (int i = 0; i < data.getBtn().size(); i++) {
                final OrderListInfo.BtnBean btnBean=data.getBtn().get(i);
                TextView txt=new TextView(getContext());
                txt.setTextSize(14);
                txt.setPadding(DisplayUtil.dip2px(getContext(),10),DisplayUtil.dip2px(getContext(),5),DisplayUtil.dip2px(getContext(),10),DisplayUtil.dip2px(getContext(),5));
                // Color.parseColor needs a form such as "#RRGGBB" and throws
                // IllegalArgumentException for anything else.
                txt.setTextColor(Color.parseColor(btnBean.getColor()));
                txt.setText(btnBean.getLang());
                txt.setGravity(Gravity.CENTER);
                txt.setBackgroundResource(R.drawable.shape_hollow_btn_double);
                // mutate() gives this button its own copy of the shape. Changing its stroke colour
                // therefore does not change other views drawn from the same drawable resource.
                GradientDrawable drawable=(GradientDrawable) txt.getBackground().mutate();
                drawable.setStroke(DisplayUtil.dip2px(getContext(),1),Color.parseColor(btnBean.getColor()));
                LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The left margin of 10 is in pixels, unlike the padding, which is converted
                // through DisplayUtil.dip2px.
                lp.setMargins(10,0,0,0);
                txt.setLayoutParams(lp);
                txt.setTag(btnBean);
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only ids 1, 2, 3, 5, 6, 7, 8, 9 and 11 reach the listener. Any other id,
                        // such as 4 or 10, gives a button that does nothing when tapped.
                        switch (btnBean.getBtn_id()){
                            case 1:
                            case 2:
                            case 3:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 11:
                                if(onHandleListener!=null){
                                    onHandleListener.onBtnClick(btnBean.getBtn_id(),data,btnBean);
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
                btn_parent.addView(txt);
            }
            // Records on the bean whether the strip now holds one view for each entry in its
            // button list.
            data.setBtnCreate(btn_parent.getChildCount()==data.getBtn().size());
            //点击
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onHandleListener!=null){
                        onHandleListener.onClick(data);
                    }
                }
            });
        }
    }
    /**
     * A single listener is shared by all rows; while it is null, taps are ignored.
     */
    private OnHandleListener onHandleListener;

    public void setOnHandleListener(OnHandleListener listener){
        this.onHandleListener=listener;
    }
    public interface OnHandleListener{
        void onBtnClick(int btnId, OrderListInfo info, OrderListInfo.BtnBean btnBean);
        void onClick(OrderListInfo info);
    }
}
