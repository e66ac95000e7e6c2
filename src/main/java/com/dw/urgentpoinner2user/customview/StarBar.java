/*
 * Draws a row of star outlines, fills each from the left in proportion to the mark, and in
 * changeable mode turns touches into a whole-star rating. setStarMark is the only writer of the
 * mark and triggers a redraw. onMeasure may overwrite starSize, and onDraw rebuilds the star path
 * from the current starSize on every pass, so the shape always matches the measured size. Each
 * star is painted twice at the same spot: first a full base star, then a copy clipped to the
 * filled fraction.
 */
package com.dw.urgentpoinner2user.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars. Shows a mark with partial stars; when changeable, a touch rates in whole
 * stars (1 to 5). The star size follows an exact layout height (else 16dp), shrunk to fit an
 * exact width.
 */
public class StarBar extends View {

    private int starCount = 5;
    private float starMark = 0;
    private boolean isCanChange = true;
    private int starSize;
    private int starDistance;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path star = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (16 * density);
        starDistance = (int) (4 * density);
    }

    public void setIsCanChange(boolean isCanChange) {
        this.isCanChange = isCanChange;
    }

    public void setStarMark(double mark) {
        // Clamps into 0..starCount, so 7 becomes 5 and -1 becomes 0, while 3.5 stays and later
        // draws three and a half stars.
        starMark = (float) Math.max(0, Math.min(starCount, mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            starSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // This is the width left for the stars alone after padding and the gaps. For example,
            // an exact 150px width at density 2 (gap 8px) gives 150 - 32 = 118, so starSize
            // becomes at most 118 / 5 = 23.
            int room = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - (starCount - 1) * starDistance;
            starSize = Math.min(starSize, room / starCount);
        }
        int width = starCount * starSize + (starCount - 1) * starDistance + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildStar();
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (starSize + starDistance);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // This is the fraction of star i covered by the mark: mark 3.5 gives 0.5 for i = 3, so
            // the star is clipped to half its width, and a negative value for i = 4, which is
            // clamped to 0 so nothing is painted over the base.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, starSize * fill, starSize);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    private void buildStar() {
        star.reset();
        float r = starSize / 2f;
        float inner = r * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Places ten vertices 36 degrees apart, starting straight up; even k sit on the outer
            // radius and odd k at 0.4 of it, giving a five-pointed star inside a starSize square.
            double a = Math.PI / 5 * k - Math.PI / 2;
            float len = k % 2 == 0 ? r : inner;
            float x = r + (float) (len * Math.cos(a));
            float y = r + (float) (len * Math.sin(a));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isCanChange) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX() - getPaddingLeft();
            // Each star plus its gap is one step. With starSize 32 and gap 8, x = 50 gives
            // ceil(1.25) = 2, and a touch in the gap just after a star still counts as that star.
            int mark = (int) Math.ceil(x / (starSize + starDistance));
            setStarMark(Math.max(1, Math.min(starCount, mark)));
        }
        // Consuming every event keeps the following MOVE events coming after DOWN.
        return true;
    }
}
