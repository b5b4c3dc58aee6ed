package com.elderex.j1yungame.utils;

import android.graphics.Paint;

public class RippleAnimUtil {
    /**
     * Ripple type 0 fills the circle; any other type draws a hollow ring of strokeWidth.
     */
    private static final int FILL_RIPPLE = 0;

    public static Paint initPaint(int strokeWidth, int rippleType, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        if (rippleType == FILL_RIPPLE) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        return paint;
    }
}
