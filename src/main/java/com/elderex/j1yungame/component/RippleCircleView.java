package com.elderex.j1yungame.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One circle of the ripple: drawn centred in its bounds, inset by the stroke width so a ring
 * stays inside the view.
 */
public class RippleCircleView extends View {
    private final int strokeWidth;
    private final Paint paint;

    public RippleCircleView(Context context, int strokeWidth, Paint paint) {
        super(context);
        this.strokeWidth = strokeWidth;
        this.paint = paint;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth, paint);
    }
}
