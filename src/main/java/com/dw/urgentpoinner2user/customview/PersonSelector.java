/*
 * Builds a bottom-anchored popup that lists strings from setData through a PersonListAdapter and
 * reports the tapped string to an optional OnhandleListener. The constructor inflates the layout
 * and configures the window once. show() does nothing until setData has supplied a non-null list;
 * each call wires the cancel, item and dismiss handlers, then dims the activity. Every way of
 * closing the popup ends in the dismiss handler, which restores full opacity.
 */
package com.dw.urgentpoinner2user.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.adapter.PersonListAdapter;
import com.dw.urgentpoinner2user.tool.DisplayUtil;

import java.util.List;

/**
 * Bottom popup listing choices, built with the selector and kept until clear() drops it.
 */
public class PersonSelector {

    private PopupWindow window = null;
    private Context mContext;
    private PersonListAdapter listAdapter;
    private ListView listView;
    private TextView title, cancel;
    private List<String> persons;
    private Activity activity;
    private OnhandleListener onhandleListener;

    public PersonSelector(Activity activity) {
        mContext = activity;
        // The activity serves both as the Context for inflation and as the Activity whose window
        // backgroundAlpha dims.
        this.activity = (Activity) mContext;

        View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_list, null);
        // The popup is half as tall as DisplayUtil.getWindowHeight reports and spans the full
        // width; for example, 1920 gives 960.
        int height = DisplayUtil.getWindowHeight(mContext) / 2;
        window = new PopupWindow(view_popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background is set so that the outside-touch setting below can dismiss the popup.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);

        //实例化控件
        listView = view_popupWindow.findViewById(R.id.pop_list_tv_listView);
        listAdapter = new PersonListAdapter(mContext);
        listView.setAdapter(listAdapter);
        title = view_popupWindow.findViewById(R.id.pop_list_tv_title);
        cancel = view_popupWindow.findViewById(R.id.pop_list_tv_cancel);
        title.setText("选择用餐人数");

        window.update();
    }

    public static PersonSelector init(Activity activity) {
        return new PersonSelector(activity);
    }

    /**
     * Keeps the list, which show() checks for null, and refills the adapter from it, so an empty
     * list still shows an empty popup.
     */
    public void setData(List<String> persons) {
        this.persons = persons;
        listAdapter.clear();
        listAdapter.addAll(persons);
    }

    public void show(View view) {
        if (persons != null) {
            // Closing by cancel, hide() or an outside touch all end here, so the dim from show()
            // is always undone.
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks the row in the adapter and reports its string; the popup stays open
                    // until cancel, an outside touch or hide().
                    listAdapter.setChoice(position);
                    if (onhandleListener != null) {
                        onhandleListener.onItemClick(listAdapter.getAllData().get(position));
                    }
                }
            });

            window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Dims the activity to half opacity while the popup is up.
            backgroundAlpha(0.5f);
        }
    }

    public void hide() {
        if (window != null) {
            window.dismiss();
        }
    }

    public void clear() {
        // Dismisses and drops the window, with the screen that made it.
        hide();
        // Only the window reference is cleared; this object still holds the activity and the
        // adapter.
        window = null;
    }

    /**
     * Reads the activity window's attributes, changes only alpha and writes them back, so the
     * other window attributes are kept.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public void setOnhandleListener(OnhandleListener onhandleListener) {
        this.onhandleListener = onhandleListener;
    }

    public interface OnhandleListener {
        void onItemClick(String data);
    }
}
