package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square ImageView: its height follows the width it is given, so icons in a grid keep equal
 * square cells whatever the column width.
 */
public class LZImageView extends ImageView {

    public LZImageView(Context context) {
        super(context);
    }

    public LZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LZImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the superclass's measure of the width spec. The height spec is then
        // ignored, so a fixed layout height has no effect.
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }
}
