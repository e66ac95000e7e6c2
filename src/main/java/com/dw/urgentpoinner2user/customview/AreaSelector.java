/*
 * Shows a bottom popup for choosing a province, then a city, then a district, using one list and
 * three tab labels. show() builds the popup when none exists and dims the activity. setData()
 * loads the list and sets type, and type decides which tab a tapped row fills and which
 * OnAreaSelectorListener method is called. Tapping a tab resets that level and reports tab 0, 1 or
 * 2 through OnTabListener. Closing or dismissing the popup restores the activity's opacity and
 * drops the window, so the next show() builds a fresh popup.
 */
package com.dw.urgentpoinner2user.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.AreaAdapter;
import com.dw.urgentpoinner2user.bean.AreaInfo;
import com.dw.urgentpoinner2user.tool.DisplayUtil;

import java.util.List;

public class AreaSelector implements View.OnClickListener {
    /**
     * This selector's popup, which is rebuilt only after the dismiss listener sets it back to
     * null.
     */
    private PopupWindow window = null;
    private Context mContext;
    private ListView listView;
    private AreaAdapter areaAdapter;
    private OnAreaSelectorListener listener;
    private TextView tv_p, tv_c, tv_d;
    private ImageView close;
    /**
     * 1 means province, 2 city and 3 district; a row tap with any other value changes only the
     * text colours.
     */
    private int type = 1;
    private Activity activity;
    private OnTabListener onTabListener;

    public AreaSelector(Activity activity) {
        this.mContext = activity;
        // Both fields hold the same Activity; activity is kept for changing the window alpha in
        // backgroundAlpha.
        this.activity = (Activity) mContext;
    }

    public static AreaSelector init(Activity activity) {
        return new AreaSelector(activity);
    }

    public void show(View parent) {
        if (window == null) {
            View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_area_select, null);
            // Two thirds of the window height; for example, a 1920 px window gives 1920 / 1.5 =
            // 1280 px.
            int dHeight = (int) (DisplayUtil.getWindowHeight(mContext) / 1.5);
            window = new PopupWindow(view_popupWindow, FrameLayout.LayoutParams.MATCH_PARENT, dHeight, true);
            window.setTouchable(true);
            window.setTouchable(true);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The background drawable and the outside-touchable flag together let a tap outside
            // close the popup, which runs the dismiss listener below.
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setOutsideTouchable(true);
            //设置弹窗动画
            window.setAnimationStyle(R.style.mypopwindow_anim_style);

            listView = (ListView) view_popupWindow.findViewById(R.id.area_listview);
            listView.setAdapter(areaAdapter = new AreaAdapter(mContext));

            close = (ImageView) view_popupWindow.findViewById(R.id.area_close);
            tv_p = (TextView) view_popupWindow.findViewById(R.id.area_province);
            tv_c = (TextView) view_popupWindow.findViewById(R.id.area_city);
            tv_d = (TextView) view_popupWindow.findViewById(R.id.area_district);
            // At first only the province tab is visible; the city and district tabs appear as each
            // level is chosen.
            tv_c.setVisibility(View.GONE);
            tv_d.setVisibility(View.GONE);
            tv_p.setOnClickListener(this);
            tv_c.setOnClickListener(this);
            tv_d.setOnClickListener(this);
            close.setOnClickListener(this);
            //更新popupwindow
            window.update();
            //添加弹窗消失时事件
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.5 dimming applied in show().
                    backgroundAlpha(1f);
                    window = null;
                }
            });
        }
        // Attached again on every show(), so it always acts on the current popup's views and
        // adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_p.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
                tv_c.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
                tv_d.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
                switch (type) {
                    case 1:
                        // position indexes areaAdapter.getAllData(), so the rows must be the list
                        // last passed to setData.
                        tv_p.setText(areaAdapter.getAllData().get(position).getRegion_name());
                        // Choosing a province reveals the city tab with a prompt; the city rows
                        // appear only when setData(2, ...) is called.
                        tv_c.setVisibility(View.VISIBLE);
                        tv_c.setText("请选择");
                        tv_c.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
                        if (listener != null) {
                            listener.onProvince(areaAdapter.getAllData().get(position));
                        }
                        break;
                    case 2:
                        tv_d.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
                        tv_c.setText(areaAdapter.getAllData().get(position).getRegion_name());
                        tv_d.setVisibility(View.VISIBLE);
                        tv_d.setText("请选择");
                        if (listener != null) {
                            listener.onCity(areaAdapter.getAllData().get(position));
                        }
                        break;
                    case 3:
                        tv_d.setText(areaAdapter.getAllData().get(position).getRegion_name());
                        if (listener != null) {
                            listener.onDistrict(areaAdapter.getAllData().get(position));
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        // The popup is anchored to the bottom of parent's window, and the activity is dimmed to
        // half opacity while it is open.
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

    public void hide() {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * hide() dismisses the popup, and the dismiss listener also clears window; clear() sets it to
     * null itself so the next show() always builds a new popup.
     */
    public void clear() {
        hide();
        window = null;
    }

    /**
     * Must follow show(), because areaAdapter is created there.
     */
    public void setData(int type, List<AreaInfo> areas) {
        this.type = type;
        areaAdapter.clear();
        areaAdapter.addAll(areas);
    }

    /**
     * 设置屏幕透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just the popup.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
    /**
     * The tabs report indices 0, 1 and 2, which correspond to type values 1, 2 and 3.
     * onTabListener is called directly, so it must be set before any tab can be tapped.
     */
    @Override
    public void onClick(View v) {
        tv_p.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
        tv_c.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
        tv_d.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
        switch (v.getId()) {
            // Going back to the province level hides both lower tabs, since their choices no
            // longer apply.
            case R.id.area_province:    //省份
                tv_p.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
                tv_c.setVisibility(View.GONE);
                tv_d.setVisibility(View.GONE);
                tv_p.setText("请选择");
                //地区选择，第一个选择省
                onTabListener.onClick(0);
                break;
            // Going back to the city level hides only the district tab.
            case R.id.area_city:    //城市
                tv_c.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
                onTabListener.onClick(1);
                tv_c.setText("请选择");
                tv_d.setVisibility(View.GONE);
                break;
            case R.id.area_district://地区
                tv_d.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
                onTabListener.onClick(2);
                tv_d.setText("请选择");
                break;
            // Uses clear() rather than hide(), so the popup is rebuilt on the next show().
            case R.id.area_close: //关闭
                clear();
                break;
            default:
                break;
        }
    }

    public void setListener(OnAreaSelectorListener listener) {
        this.listener = listener;
    }

    public void setOnTabListener(OnTabListener onTabListener) {
        this.onTabListener = onTabListener;
    }

    public interface OnAreaSelectorListener {
        void onProvince(AreaInfo bean);

        void onCity(AreaInfo bean);

        void onDistrict(AreaInfo bean);
    }

    public interface OnTabListener {
        void onClick(int tab);
    }

}
