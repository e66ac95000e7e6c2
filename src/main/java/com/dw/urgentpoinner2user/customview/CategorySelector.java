/*
 * Shows a full-screen, two-level category picker in a popup under an anchor view and reports the
 * picked parent or child to an OnSelectorListener. show() builds the popup and both list adapters
 * on first use, places it, and sets the click handlers again on every call. setData() fills the
 * parent list, so it needs a prior show(), because parentAdapter stays null until then. Picking a
 * parent with children loads them into the child list and keeps the popup open; a parent without
 * children, or any child pick, closes it. clear() drops the popup so the next show() starts over.
 */
package com.dw.urgentpoinner2user.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.CategoryParentAdapter;
import com.dw.urgentpoinner2user.adapter.CategorySonAdapter;
import com.dw.urgentpoinner2user.bean.CategoryInfo;

import java.util.List;

public class CategorySelector {

    private Context mContext;
    private Activity activity;

    /**
     * This selector's popup. The list views and adapters below are assigned by the show() that
     * builds it.
     */
    private PopupWindow window = null;

    /**
     * Parent (first level) and child (second level) lists, found in the inflated layout by show().
     */
    private ListView paerent,son;
    /**
     * Background area around the lists; a click on it closes the popup.
     */
    private LinearLayout linear;

    private CategorySonAdapter sonAdapter;
    private CategoryParentAdapter parentAdapter;
    private OnSelectorListener onSelectorListener;

    public CategorySelector(Activity activity){
        mContext = activity;
        this.activity = (Activity) mContext;
    }

    public static CategorySelector init(Activity activity){
        return new CategorySelector(activity);
    }

    /**
     * Reports whether this selector has built its popup, not whether it is currently showing.
     */
    public boolean isExist() {
        return window == null ? false : true;
    }

    public void show(View view) {

        if (window == null) {

            View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_category, null);

            // Full-screen and focusable; with the background drawable set below,
            // setOutsideTouchable lets an outside touch dismiss it.
            window = new PopupWindow(view_popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            window.setTouchable(true);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setOutsideTouchable(true);
            window.setAnimationStyle(R.style.mypopwindow_anim_top_style);
            window.update();

            paerent = view_popupWindow.findViewById(R.id.category_parent);
            son = view_popupWindow.findViewById(R.id.category_son);
            linear = view_popupWindow.findViewById(R.id.category_linear);

            paerent.setAdapter(parentAdapter = new CategoryParentAdapter(mContext));
            son.setAdapter(sonAdapter = new CategorySonAdapter(mContext));

        }

        // Below API 24 the popup drops down from the anchor. From API 24 on it is placed by screen
        // coordinates at x 0, with its top one pixel under the anchor's bottom edge. For example,
        // an anchor at y 200 with height 48 puts the popup at y 249.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            window.showAsDropDown(view, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            Log.e(getClass().getSimpleName(), "x : " + x + ", y : " + y);
            window.showAtLocation(view, Gravity.NO_GRAVITY, 0, y + view.getHeight() + 1);
        }

        /**
         * 空白区域点击事件
         */
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        /**
         * 一级目录点击事件
         */
        paerent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //设置背景
                parentAdapter.select(position);

                // A parent with a non-empty child list keeps the popup open for a second pick and
                // clears the child highlight with -1. A parent with a null or empty list empties
                // the child list, reports itself and closes. Both paths parse type_id with
                // Integer.parseInt, which throws on a non-numeric id.
                if(parentAdapter.getAllData().get(position).getChild_cat() != null && parentAdapter.getAllData().get(position).getChild_cat().size() > 0){
                    sonAdapter.addAll(parentAdapter.getAllData().get(position).getChild_cat());
                    sonAdapter.select(-1);

                    if(onSelectorListener != null){
                        onSelectorListener.onParentSelector(Integer.parseInt( parentAdapter.getAllData().get(position).getType_id()),parentAdapter.getAllData().get(position).getType_name());
                    }

                }else{
                    sonAdapter.clear();
                    if(onSelectorListener != null){
                        onSelectorListener.onParentSelector(Integer.parseInt( parentAdapter.getAllData().get(position).getType_id()),parentAdapter.getAllData().get(position).getType_name());
                    }
                    hide();
                }
            }
        });

        /**
         * 二级目录点击事件
         */
        son.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sonAdapter.select(position);

                if(onSelectorListener != null){
                    // The child id is parsed the same way, and the popup closes after the report.
                    onSelectorListener.onChildSelector(Integer.parseInt( sonAdapter.getAllData().get(position).getType_id()),sonAdapter.getAllData().get(position).getType_name());
                }

                hide();
            }
        });
    }

    public void hide() {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * Dropping the window makes the next show() inflate a fresh popup with new, empty
     * adapters.
     */
    public void clear() {
        hide();
        window = null;
    }

    /**
     * Replaces only the parent list; the child list keeps whatever an earlier parent pick loaded.
     */
    public void setData(List<CategoryInfo> cateList){
        parentAdapter.clear();
        parentAdapter.addAll(cateList);
    }

    public void setOnSelectorListener(OnSelectorListener onSelectorListener){
        this.onSelectorListener = onSelectorListener;
    }

    public interface OnSelectorListener{
        void onParentSelector(int Id,String name);
        void onChildSelector(int Id,String name);
    }


}
