/*
 * Lays out clickable text chips left to right and starts a new line when the next chip would pass
 * the available width. setTags rebuilds all children, and each chip forwards its index and text to
 * a listener typed as the androidtagview library's OnTagClickListener. onMeasure and onLayout walk
 * the children with the same wrapping rule, so the lines placed in layout match the size reported
 * in measure when the widths agree.
 */
package com.dw.urgentpoinner2user.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wrapping row of read-only tags, with the tag container API the courier screen calls.
 */
public class TagView extends ViewGroup {

    /**
     * Read at click time, so it can be set before or after setTags; while it is null, taps and
     * long presses do nothing further.
     */
    private co.lujun.androidtagview.TagView.OnTagClickListener onTagClickListener;
    /**
     * Used both between chips on a line and between lines.
     */
    private int spacing;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setOnTagClickListener(co.lujun.androidtagview.TagView.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setTags(String... tags) {
        // Replaces all earlier chips; calling with no arguments leaves the view empty.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tags.length; i++) {
            // Captures this chip's index in the current tags array for the listeners.
            final int position = i;
            final TextView tv = new TextView(getContext());
            tv.setText(tags[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(0xFF666666);
            tv.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(12 * density);
            bg.setStroke((int) density, 0xFFCCCCCC);
            bg.setColor(0xFFFFFFFF);
            tv.setBackgroundDrawable(bg);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position, tv.getText().toString());
                    }
                }
            });
            tv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagLongClick(position, tv.getText().toString());
                    }
                    // Returning true consumes the long press, so the normal click is not also
                    // fired.
                    return true;
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit nothing wraps, and all chips sit on one line.
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Chips are measured unbounded, so a chip wider than the row keeps its width and sits
            // on a line of its own.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 guard keeps the first chip of a line from wrapping. Example with maxWidth
            // 300 and spacing 16: widths 120, 120 and 100 give x = 136, then 136 + 120 = 256 fits
            // and x = 272, then 272 + 100 = 372 wraps the third chip.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // x includes a trailing spacing after the last chip, which is subtracted here.
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually given to layout, with the same test as onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
