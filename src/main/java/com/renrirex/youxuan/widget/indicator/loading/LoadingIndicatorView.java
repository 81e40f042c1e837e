/*
 * Draws a stroked arc spanning 270 degrees and, while the view is visible, moves its start angle
 * 10 degrees and asks for another redraw 30 ms later from inside onDraw, so each frame schedules
 * the next.
 */
package com.renrirex.youxuan.widget.indicator.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renrirex.youxuan.R;

/**
 * A small spinning loading mark: an arc that turns while the view is shown.
 */
public class LoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.spin_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // Insetting the oval by the stroke width keeps half the stroke from being clipped at the
        // view's edges.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, angle, 270, false, paint);
        if (getVisibility() == VISIBLE) {
            // When the view is not visible no redraw is scheduled, so the loop stops there.
            angle = (angle + 10) % 360;
            postInvalidateDelayed(30);
        }
    }
}
