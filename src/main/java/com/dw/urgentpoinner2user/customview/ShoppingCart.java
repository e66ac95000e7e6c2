/*
 * Keeps an in-memory shopping cart of goods beans, each holding its own quantity, and shows it in
 * a bottom popup with a list, a count badge, a price total and a checkout button. Callers change
 * the cart with addGoods and cutGoods, then call show() with an anchor view and the store details.
 * show() builds the popup on first use, feeds the cart to ShoppingCartAdapter and wires the clear,
 * submit and badge buttons. Quantity changes made in the popup come back through the adapter
 * callback, which replaces the cart list, refreshes the totals and passes the list on to
 * onCartChanged. The activity window is dimmed while the popup is up.
 */
package com.dw.urgentpoinner2user.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.ShoppingCartAdapter;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.tool.DisplayUtil;
import com.dw.urgentpoinner2user.tool.HUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * DES:購物車
 */

public class ShoppingCart implements View.OnClickListener {

    private Context mContext;
    /**
     * One entry per goods bean, with the quantity kept in the bean's own num field rather than by
     * repeating entries; the adapter callback in show() can swap this reference for the list it
     * reports.
     */
    private List<StoreDetailsInfo.CatListBean.GoodsListBean> cartList;
    private ShoppingCartAdapter cartAdapter;
    /**
     * Built on the first show() with this cart's views; clear() nulls it so the next show() inflates
     * the layout again.
     */
    private PopupWindow window = null;
    private ListView listView;
    /**
     * All of these stay null until the first show() inflates the layout, so setShowType must not
     * run before then.
     */
    private TextView cartNum, price, submit, clear,tv_free;
    private RelativeLayout cartNumParent;
    private Activity activity;

    /**
     * Returns a new cart on every call; nothing is cached.
     */
    public static ShoppingCart init(Activity activity) {
        return new ShoppingCart(activity);
    }

    public ShoppingCart(Activity context) {
        this.mContext = context;
        // mContext and activity are the same object; activity is used to reach the window
        // attributes for dimming.
        activity = (Activity) mContext;
        cartList = new ArrayList<>();
    }

    /**
     * 展示弹框
     *
     * @param view
     */
    public void show(View view, final StoreDetailsInfo detailsInfo) {
        // The popup and its views are built only once per cart, until clear() drops the window.
        if (window == null) {
            View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_shopping_cart, null);
            int maxHeight = 0;
            // More than six entries caps the popup at the window height divided by 1.6, for
            // example 1920 px gives 1200 px; six or fewer use WRAP_CONTENT.
            if (cartList.size() > 6) {
                maxHeight = (int) (DisplayUtil.getWindowHeight(mContext) / 1.6);
            }
            int realHeight = maxHeight == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : maxHeight;
            window = new PopupWindow(view_popupWindow, WindowManager.LayoutParams.MATCH_PARENT, realHeight, true);
            window.setTouchable(true);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setOutsideTouchable(true);
            window.setAnimationStyle(R.style.mypopwindow_anim_style);

            listView = (ListView) view_popupWindow.findViewById(R.id.shoppingCart_listview);
            // adapter
            cartAdapter = new ShoppingCartAdapter(mContext);
            listView.setAdapter(cartAdapter);
            clear = (TextView) view_popupWindow.findViewById(R.id.shoppingCart_clear);
            cartNumParent = (RelativeLayout) view_popupWindow.findViewById(R.id.shopGoods_relative_car);
            cartNum = (TextView) view_popupWindow.findViewById(R.id.shopGoods_tv_carNum);
            price = (TextView) view_popupWindow.findViewById(R.id.shopGoods_tv_priceSum);
            submit = (TextView) view_popupWindow.findViewById(R.id.shopGoods_tv_submit);
            tv_free = (TextView) view_popupWindow.findViewById(R.id.shopGoods_free);
            window.update();

            // Dismissal by any route (outside touch, hide(), clear()) restores full opacity,
            // undoing the 0.5 dim set at the end of show().
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
        // Resets the badge first; setShowType below then writes the real count.
        setShowCartNum(0);
        // The height is worked out again on every show because the cart may have grown or shrunk
        // since the popup was built.
        int maxHeight = 0;
        if (cartList.size() > 6) {
            maxHeight = (int) (DisplayUtil.getWindowHeight(mContext) / 1.6);
        }
        window.setHeight(maxHeight == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : maxHeight);
        cartAdapter.addAll(cartList);
        setShowType(detailsInfo);
        //clear 清空
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the adapter rows and then the cart list itself in place, so the listener
                // receives the same, now empty, list object.
                cartAdapter.clear();
                cartList.removeAll(cartList);
                if (onHandlerListener != null) {
                    onHandlerListener.onCartChanged(cartList);
                }
                hide();
            }
        });
        //adapter回调
        cartAdapter.setOnHandlerListener(new ShoppingCartAdapter.OnHandlerListener() {
            @Override
            public void onCartNumChanged(List<StoreDetailsInfo.CatListBean.GoodsListBean> cart) {
                cartList = cart;
                // When the adapter reports an empty cart, the popup closes by itself; the totals
                // are still refreshed so the badge and button reset.
                if (cartList.size() <= 0) {
                    cartAdapter.clear();
                    hide();
                }
                setShowType(detailsInfo);
                if (onHandlerListener != null) {
                    onHandlerListener.onCartChanged(cartList);
                }
            }
        });
        //submit
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubmitListener != null) {
                    onSubmitListener.onClick();
                }
            }
        });

        cartNumParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shown at the bottom of the anchor view's window, then the activity behind is dimmed to
        // half opacity.
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Safe to call before the first show(), when there is no window yet.
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * 清楚原有数据: empties the cart in place as the popup's 清空 does, and tells onCartChanged
     */
    public void clear() {
        cartList.clear();
        if (onHandlerListener != null) {
            onHandlerListener.onCartChanged(cartList);
        }
        hide();
        // The popup is dismissed before the reference is dropped; otherwise it would stay on
        // screen with no way for hide() to reach it.
        window = null;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 商品的数量(总量)
     *
     * @return
     */
    public int getCrtNum() {
        // Total item count across entries, for example nums 2 and 3 give 5; an empty cart gives 0.
        int num = 0;
        for (StoreDetailsInfo.CatListBean.GoodsListBean bean : cartList) {
            num = num + bean.getNum();
        }
        return num;
    }

    /**
     * 返回餐盒费
     * @return
     */
    public double getLunchBox() {
        // Each entry adds num times its lunch_box value, for example num 2 and "1.5" add 3.0;
        // Double.parseDouble throws if lunch_box is null or not numeric.
        double sum = 0d;
        for (StoreDetailsInfo.CatListBean.GoodsListBean bean : cartList) {
            sum = sum + bean.getNum() * Double.parseDouble(bean.getLunch_box());
        }
        return sum;
    }

    /**
     * 添加商品
     *
     * @param goods
     */
    public void addGoods(StoreDetailsInfo.CatListBean.GoodsListBean goods) {
        // Lookup goes through the bean's equals(); when found, the stored entry's num is raised,
        // not the passed bean's.
        int index = cartList.indexOf(goods);//验证是否存在
        if (index != -1) {
            if (goods.getGoods_spec().size() <= 0) {//没有规格
                cartList.get(index).setNum(cartList.get(index).getNum() + 1);
            } else {
                // For goods with specs, each chosen spec already present on the stored entry adds
                // one to its quantity; a chosen spec not present appends the passed bean as a new
                // entry with num 1.
                for (StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo specInfo : goods.getGoods_spec()) {
                    if (specInfo.isChoice()) {//选中的规格
                        int sindex = cartList.get(index).getGoods_spec().indexOf(specInfo);
                        if (sindex != -1) {
                            cartList.get(index).setNum(cartList.get(index).getNum() + 1);
                        } else {
                            goods.setNum(1);
                            cartList.add(goods);
                        }
                    }
                }
            }
        } else {
            // The passed bean itself is stored and its num is set, so the caller's object and the
            // cart entry are the same instance.
            goods.setNum(1);
            cartList.add(goods);
        }
    }

    /**
     * 減少商品
     *
     * @param goods
     */
    public void cutGoods(StoreDetailsInfo.CatListBean.GoodsListBean goods) {
        // Goods not in the cart are ignored; an entry at quantity 1 or less is removed instead of
        // going to 0.
        int index = cartList.indexOf(goods);//验证是否存在
        if (index != -1) {
            if (cartList.get(index).getNum() > 1) {
                cartList.get(index).setNum(cartList.get(index).getNum() - 1);
            } else {
                cartList.remove(index);
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 0.5f while the popup is shown and 1f on
        // dismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * 接口回调
     */
    public interface OnHandlerListener {
        void onCartChanged(List<StoreDetailsInfo.CatListBean.GoodsListBean> data);
    }

    public interface OnSubmitListener {
        void onClick();
    }

    private OnHandlerListener onHandlerListener;
    private OnSubmitListener onSubmitListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    /**
     * 统一设置显示方式
     */
    private void setShowCartNum(int num) {
        // Before the first show() the badge view is null and nothing happens.
        if (cartNum != null) {
            // Zero or negative hides the badge; above 99 it shows "99+", for example 150 gives
            // "99+"; otherwise the plain number.
            if (num <= 0) {
                cartNum.setText("0");
                cartNum.setVisibility(View.GONE);
            } else if (num > 99) {
                cartNum.setText("99+");
                cartNum.setVisibility(View.VISIBLE);
            } else {
                cartNum.setText(num + "");
                cartNum.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置不同种情况下显示方式
     *
     * @param detailsInfo
     */
    private void setShowType(StoreDetailsInfo detailsInfo) {
        // Needs the views bound by show(); price and submit are used without a null check.
        setShowCartNum(getCrtNum());
        price.setText(getPriceSum());
        price.setText("￥" + getPriceSum());
        // With no store details there is no minimum to compare against, so checkout stays disabled
        // with a placeholder label.
        if (detailsInfo == null) {
            submit.setEnabled(false);
            submit.setText("...");
            submit.setBackgroundColor(mContext.getResources().getColor(R.color.colorBolder));
        } else {
            submit.setText("￥" + detailsInfo.getStore().getStart_price() + "起送");
            // Checkout is enabled only when the cart is non-empty and the total reaches the
            // store's start price, for example start price "20" and total "25.00" enable it and
            // show the lunch box and shipping fees, while a total of "15.00" keeps it disabled
            // with the start-price label.
            if (Double.parseDouble(detailsInfo.getStore().getStart_price()) <= Double.parseDouble(getPriceSum())
                    && cartList.size() > 0) {
                submit.setEnabled(true);
                submit.setBackgroundColor(mContext.getResources().getColor(R.color.colorYellow));
                submit.setText("去结算");
                submit.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
                tv_free.setVisibility(View.VISIBLE);
                tv_free.setText("另需餐盒费" + HUtil.Double2String(getLunchBox()) +"元，配送费"+detailsInfo.getShipping_fee()+"元");
            } else {
                submit.setEnabled(false);
                submit.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
                submit.setBackgroundColor(Color.parseColor("#90000000"));
                submit.setText("￥" + detailsInfo.getStore().getStart_price() + "起送");
                tv_free.setVisibility(View.GONE);
                tv_free.setText("");
            }
        }
    }

    /**
     * 商品的总金额
     *
     * @return
     */
    public String getPriceSum() {
        // Sums price times num per entry, for example 2 × "12.5" plus 1 × "3" gives 28, returned
        // as "28.00"; an empty or null list gives "0.00".
        Double sum = 0.00;
        if (cartList != null) {
            for (StoreDetailsInfo.CatListBean.GoodsListBean bean : cartList) {
                sum = sum + Double.parseDouble(bean.getPrices()) * bean.getNum();
            }
        }
        // The pattern always keeps two decimals; DecimalFormat rounds half-even by default.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");//double 的精准度
        return decimalFormat.format(sum);
    }

    public List<StoreDetailsInfo.CatListBean.GoodsListBean> getShoppingCart() {
        // Returns the live list, not a copy, so changes made by callers change the cart directly.
        return cartList;
    }

}
