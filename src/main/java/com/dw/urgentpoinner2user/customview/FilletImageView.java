/*
 * Draws an ImageView's content clipped to a rectangle with rounded corners of a fixed radius.
 */
package com.dw.urgentpoinner2user.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded corners (store logos).
 */
public class FilletImageView extends ImageView {

    private Path path = new Path();
    private RectF rect = new RectF();
    /**
     * Corner radius in pixels, fixed at construction: 5dp, so 10px at density 2.
     */
    private float radius;

    public FilletImageView(Context context) {
        super(context);
        init();
    }

    public FilletImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilletImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radius = 5 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rounded rectangle spans the whole view, padding included. It is rebuilt on every
        // draw, so size changes need no extra handling. save and restore keep the clip from
        // affecting later drawing on the same canvas.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
