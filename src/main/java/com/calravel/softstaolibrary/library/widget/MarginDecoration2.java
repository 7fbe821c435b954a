package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravel.softstaolibrary.library.utils.LZUtils;

/**
 * Card list spacing: a 10 dp gap above every item, the first included, so each card stands apart
 * from the one before it and from what is above the list.
 */
public class MarginDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;

    public MarginDecoration2(Context context) {
        space = LZUtils.dipToPix(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top offset is set, so the last item has no gap below it and items keep the full
        // width.
        outRect.set(0, space, 0, 0);
    }
}
