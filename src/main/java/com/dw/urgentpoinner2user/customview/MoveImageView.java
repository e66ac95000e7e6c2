/*
 * ImageView positioned from a PointF. ObjectAnimator finds setMPointF through the property name
 * "mPointF", so renaming the setter breaks the animation.
 */
package com.dw.urgentpoinner2user.customview;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * Image flown to the cart: ObjectAnimator drives it through the "mPointF" property.
 */
public class MoveImageView extends ImageView {

    public MoveImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}
