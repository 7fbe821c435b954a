/*
 * Draws its own ring instead of the platform's bar drawable. onMeasure asks for a fixed 30 dp
 * radius circle plus stroke and padding. Each onDraw reads getProgress and getMax, then draws a
 * grey full circle, a coloured arc over it from the top and a centred percentage. The fraction is
 * clamped to between 0 and 1, so the drawing stays between 0% and 100% even for progress outside
 * the range.
 */
package com.calravel.softstaolibrary.library.widget.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.calravel.softstaolibrary.library.utils.LZUtils;

/**
 * A round progress bar: a grey ring that fills clockwise from the top as the progress grows, with
 * the percentage written in the middle. Its max is 1000 unless the layout gives android:max, since
 * uploads report their progress in thousandths.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    /**
     * This namespace is used to ask the inflated attribute set whether the layout gave
     * android:max.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * All sizes are fixed in px converted from dp: a 30 dp radius, a 3 dp reached stroke and a 2
     * dp unreached stroke.
     */
    private final int radius;
    private final int reachedWidth;
    private final int unreachedWidth;
    private final int reachedColor = Color.parseColor("#FB4A9B");
    private final int unreachedColor = Color.parseColor("#D3D6DA");
    private final int textColor = Color.parseColor("#FB4A9B");

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // The horizontal style makes a determinate bar, so setProgress is not ignored.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        radius = LZUtils.dipToPix(context, 30);
        reachedWidth = LZUtils.dipToPix(context, 3);
        unreachedWidth = LZUtils.dipToPix(context, 2);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // With no android:max in the layout, the max becomes 1000, so a progress of 250 shows 25%.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "max") == null) {
            setMax(1000);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wider stroke is added so the outer half of the stroke is not clipped: a 30 dp radius
        // with a 3 dp stroke asks for 63 dp plus padding. resolveSize still honours an exact or
        // at-most size from the parent.
        int diameter = radius * 2 + Math.max(reachedWidth, unreachedWidth);
        int width = resolveSize(diameter + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        // The drawn radius comes from the laid-out size, not from radius, so a larger or smaller
        // layout grows or shrinks the ring. Taking off half the stroke keeps the stroke inside the
        // padding. If no room is left, nothing is drawn.
        float ring = Math.min(contentWidth, contentHeight) / 2f - Math.max(reachedWidth, unreachedWidth) / 2f;
        if (ring <= 0) {
            return;
        }
        int max = getMax();
        // For example, 375 of 1000 gives 0.375, and a max of 0 gives 0 rather than dividing by
        // zero.
        float fraction = max > 0 ? Math.min(1f, Math.max(0f, getProgress() / (float) max)) : 0f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unreachedColor);
        paint.setStrokeWidth(unreachedWidth);
        canvas.drawCircle(cx, cy, ring, paint);

        paint.setColor(reachedColor);
        paint.setStrokeWidth(reachedWidth);
        arcBounds.set(cx - ring, cy - ring, cx + ring, cy + ring);
        // In canvas angles, -90 degrees is twelve o'clock and a positive sweep runs clockwise, so
        // 0.375 sweeps 135 degrees.
        canvas.drawArc(arcBounds, -90, fraction * 360, false, paint);

        // The cast truncates, so 0.999 shows 99% and only full progress shows 100%.
        String text = (int) (fraction * 100) + "%";
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        float textWidth = paint.measureText(text);
        // The ascent is negative and the descent positive, so half their sum is the offset from
        // the baseline to the text's visual middle. Subtracting it from cy centres the digits
        // vertically.
        float textHeight = (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, cx - textWidth / 2f, cy - textHeight, paint);
    }
}
