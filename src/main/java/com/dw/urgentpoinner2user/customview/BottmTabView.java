/*
 * A bottom tab button made of one icon and one label, inflated into this LinearLayout. setResource
 * stores the normal and focused icons and shows the normal one. setStatus switches the icon and
 * text colour between the two states. A tap on the inner layout calls the tab's own
 * OnClickListener only when the tab is not focused, so tapping the current tab does nothing.
 */
package com.dw.urgentpoinner2user.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;

/**
 * 自定义tab底部按钮
 */
public class BottmTabView extends LinearLayout {

    private Context mContext;
    private View mView;
    private ImageView img;
    private TextView txt;
    private LinearLayout linearLayout;
    private int img_normal;
    private int img_focus;
    /**
     * Changed only by setStatus; while it is true, taps are ignored.
     */
    private boolean isFocus = false;
    /**
     * This is the class's own interface, not View.OnClickListener; the setOnClickListener below
     * overloads View's method for it.
     */
    private OnClickListener onClickListener;

    public BottmTabView(Context context) {
        super(context);
        initView(context);
    }

    public BottmTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottmTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_tab_layout, null);
        ViewGroup.LayoutParams mp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(mp);
        addView(mView);
        img = (ImageView) mView.findViewById(R.id.bottomTab_img);
        txt = (TextView) mView.findViewById(R.id.bottomTab_txt);
        linearLayout = (LinearLayout) mView.findViewById(R.id.bottomTab_linear);
        // Clicks are caught on the inner layout, not on this view.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before an unfocused tab can be tapped, because it is
                // called directly.
                if (!isFocus) {
                    onClickListener.OnClick();
                }
            }
        });
    }

    /**
     * Call this before setStatus; until then, both icon ids are still 0.
     */
    public void setResource(int img, int img_f, String text) {
        this.img_normal = img;
        this.img_focus = img_f;
        this.img.setImageResource(img);
        this.txt.setText(text);
    }

    public void setStatus(boolean isFocus) {
        this.isFocus = isFocus;
        if (isFocus) {
            this.img.setImageResource(img_focus);
            this.txt.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
        } else {
            this.img.setImageResource(img_normal);
            this.txt.setTextColor(mContext.getResources().getColor(R.color.colorTextGary));
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void OnClick();
    }
}
