/*
 * Shows a centred popup listing a goods item's specs, lets the user pick one, and hands the item
 * to an OnHandlerListener when the add button is pressed. show() inflates the popup when none
 * exists, resets every field, loads the specs, wires the click handlers and dims the activity
 * window to half alpha. hide() restores full alpha and drops the popup, and the dismiss listener
 * set in show() runs clear(). Each show() after a close therefore starts from a fresh inflation.
 * backgroundAlpha() is the shared step that dims and undims the activity window.
 */
package com.dw.urgentpoinner2user.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.GoodsSpecAdapter;
import com.dw.urgentpoinner2user.bean.StoreDetailsInfo;
import com.dw.urgentpoinner2user.tool.DisplayUtil;
import com.dw.urgentpoinner2user.tool.HUtil;

public class GoodsSpecSelector {

    private Context mContext;
    private Activity activity;

    /**
     * This selector's popup. Every dismiss runs clear(), so the next show() inflates a new one.
     */
    private PopupWindow popupWindow = null;

    private GoodsSpecAdapter specAdapter;
    private OnHandlerListener onHandlerListener;

    private ImageView close;  //关闭
    private MyGridView gridView;  //规格
    private TextView addCar,oldPrice,peice,spec,name;  //购物车  旧价格 价格  规格

    public GoodsSpecSelector(Activity activity){
        mContext = activity;
        this.activity = activity;
    }

    public static GoodsSpecSelector init(Activity activity){
        return new GoodsSpecSelector(activity);
    }

    public void show(View view, StoreDetailsInfo.CatListBean.GoodsListBean goods){
        if(popupWindow == null){
            View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_select_goods_spec,null);

            // Popup width is the window width divided by 1.2; for example, 1080 px gives 900. The
            // height wraps the content.
            int width = (int) (DisplayUtil.getWindowWidth(mContext)/1.2);
            int height = (int) (DisplayUtil.getWindowHeight(mContext)/2.5);

            popupWindow = new PopupWindow(view_popupWindow,width, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            popupWindow.setTouchable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_zoom_style);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            // Later in show() this listener is replaced by one that calls clear(), which restores
            // the alpha through hide().
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });

            oldPrice = view_popupWindow.findViewById(R.id.goodsSpec_old_price);
            name = view_popupWindow.findViewById(R.id.goodsSpec_name);
            addCar = view_popupWindow.findViewById(R.id.goodsSpec_addCar);
            peice = view_popupWindow.findViewById(R.id.goodsSpec_price);
            spec = view_popupWindow.findViewById(R.id.goodsSpec_spec);
            close = view_popupWindow.findViewById(R.id.goodsSpec_close);
            gridView = view_popupWindow.findViewById(R.id.goodsSpec_gridView);

            gridView.setAdapter(specAdapter = new GoodsSpecAdapter(mContext));

        }

        // Reset before loading: price, spec and name are blanked and the spec list is emptied. The
        // add button is greyed and disabled until a spec is tapped.
        oldPrice.setText("");
        peice.setText("");
        spec.setText("");
        name.setText("");
        specAdapter.clear();
        addCar.setBackgroundResource(R.drawable.shape_soild_btn_gary_yuan);
        addCar.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
        addCar.setEnabled(false);

        // A non-null goods with at least one spec fills the name and the grid; otherwise the popup
        // shows empty. getGoods_spec() must not return null when goods is given.
        if(goods != null && goods.getGoods_spec().size() > 0){
            name.setText(goods.getTitle());
            specAdapter.addAll(goods.getGoods_spec());
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewGroup, int position, long id) {
                // A tap shows that spec's price with a ￥ prefix and its title in full-width
                // parentheses, then enables the add button.
                specAdapter.select(position);
                peice.setText("￥"+specAdapter.getAllData().get(position).getPrices());
                spec.setText("（"+specAdapter.getAllData().get(position).getTitle()+"）");

                addCar.setBackgroundResource(R.drawable.shape_soild_btn_yellow_yuan);
                addCar.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
                addCar.setEnabled(true);

                // A null or empty old price hides its field; otherwise the field shows the old
                // price struck through.
                if(TextUtils.isEmpty(specAdapter.getAllData().get(position).getOld_prices())){
                    oldPrice.setVisibility(View.GONE);
                    oldPrice.setText("");
                }else{
                    oldPrice.setText("￥"+specAdapter.getAllData().get(position).getOld_prices());
                    oldPrice.setVisibility(View.VISIBLE);
                    oldPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                }

                // Clears the choice flag on every spec, then sets it on the tapped one, so exactly
                // one spec is marked as chosen.
                for (StoreDetailsInfo.CatListBean.GoodsListBean.SpecInfo spec : specAdapter.getAllData()){
                    spec.setChoice(false);
                }

                specAdapter.getAllData().get(position).setChoice(true);
            }
        });

        addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when a price has been shown, which happens after a spec tap. The
                // listener receives the goods object, and the pick is recorded by the choice flags
                // set above.
                if(!TextUtils.isEmpty(HUtil.ValueOf(peice))){
                    hide();
                    if(onHandlerListener != null){
                        onHandlerListener.onChoiceSpec(goods);
                    }
                }else{
                    Toast.makeText(mContext,"请选择规格",Toast.LENGTH_SHORT).show();
                }

            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clear();
            }
        });

        // Centred in the anchor's window; the dimming follows the show call.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * popupWindow is set to null even when it was already null, so the next show() always inflates
     * anew.
     */
    public void hide(){
        backgroundAlpha(1.0f);
        if(popupWindow != null){
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    public void clear(){
        hide();
        popupWindow = null;
    }

    /**
     * Sets the alpha of the whole activity window: 0.5f while the popup is up and 1.0f after it
     * closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener){
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener{
        void onChoiceSpec(StoreDetailsInfo.CatListBean.GoodsListBean goods);
    }
}
