/*
 * Draws a two-option toggle as a horizontal LinearLayout holding two equal-width TextViews built
 * in code. The selected flag and text colors of both halves change together through
 * setSelectTextColor, and the left half starts selected. A user tap notifies the listener only
 * when it changes the selection. setPostion notifies the listener every time, before applying the
 * selection.
 */
package com.dw.urgentpoinner2user.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.urgentpoinner2user.R;
import com.dw.urgentpoinner2user.tool.DisplayUtil;

public class SegmentView extends LinearLayout {
    private TextView leftTextView;
    private TextView rightTextView;
    private onSegmentViewClickListener segmentListener;

    public SegmentView(Context context) {
        // Each constructor chains down to the three-argument one, so initView runs exactly once
        // per instance.
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        leftTextView = new TextView(getContext());
        rightTextView = new TextView(getContext());
        leftTextView.setText(("TITLE1"));
        rightTextView.setText("TITLE2");
        // Sizes are in scaled pixels, so 14 follows the user's font scale.
        setSegmentTextSize(14);
        // Zero width with weight 1 on both sides splits the row evenly between them.
        leftTextView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTextView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        leftTextView.setGravity(Gravity.CENTER);
        rightTextView.setGravity(Gravity.CENTER);
        // Padding is 12dp left and right and 6dp top and bottom, converted to pixels by
        // DisplayUtil.dip2px.
        leftTextView.setPadding(DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 6), DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 6));
        rightTextView.setPadding(DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 6), DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 6));
        leftTextView.setBackgroundResource(R.drawable.segment_left_background);
        rightTextView.setBackgroundResource(R.drawable.segment_right_background);
        leftTextView.setSelected(true);
        setSelectTextColor(0);


        // Clears any existing children so the layout holds exactly these two views, left first.
        removeAllViews();
        addView(leftTextView);
        addView(rightTextView);
        invalidate();

        leftTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the half that is already selected does nothing and fires no callback.
                if (!leftTextView.isSelected()) {
                    leftTextView.setSelected(true);
                    rightTextView.setSelected(false);
                    setSelectTextColor(0);
                    if (segmentListener != null) {
                        segmentListener.onSegmentViewClick(leftTextView, 0);
                    }
                }
            }
        });

        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rightTextView.isSelected()) {
                    rightTextView.setSelected(true);
                    leftTextView.setSelected(false);
                    setSelectTextColor(1);
                    if (segmentListener != null) {
                        segmentListener.onSegmentViewClick(rightTextView, 1);
                    }
                }
            }
        });


    }

    private void setSegmentTextSize(int size) {
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Position 0 selects the left half and 1 the right; the selected half gets colorTextBlack and
     * the other colorTextWrite, and any other value changes nothing.
     */
    public void setSelectTextColor(int position) {
        if (position == 0) {
            leftTextView.setSelected(true);
            rightTextView.setSelected(false);
            leftTextView.setTextColor(getResources().getColor(R.color.colorTextBlack));
            rightTextView.setTextColor(getResources().getColor(R.color.colorTextWrite));
        }
        if (position == 1) {
            leftTextView.setSelected(false);
            rightTextView.setSelected(true);
            rightTextView.setTextColor(getResources().getColor(R.color.colorTextBlack));
            leftTextView.setTextColor(getResources().getColor(R.color.colorTextWrite));
        }
    }

    /**
     * Only positions 0 and 1 change a label; other values are ignored.
     */
    public void setSegmentText(CharSequence text, int position) {
        if (position == 0) {
            leftTextView.setText(text);
        }
        if (position == 1) {
            rightTextView.setText(text);
        }
    }

    /**
     * The listener hears the call before the state changes, even when the position is already
     * selected. Any non-zero value is reported with the right view, but only 0 and 1 move the
     * selection, so 2 fires a callback and leaves the display as it was.
     */
    public void setPostion(int postion) {
        if (segmentListener != null) {
            if (postion == 0) {
                segmentListener.onSegmentViewClick(leftTextView, postion);
            } else {
                segmentListener.onSegmentViewClick(rightTextView, postion);
            }
        }
        setSelectTextColor(postion);
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener segmentListener) {
        this.segmentListener = segmentListener;
    }

    /**
     * Reports the tapped view with position 0 for the left half and 1 for the right.
     */
    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View view, int postion);
    }

}
