package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravel.softstaolibrary.library.utils.LZUtils;

/**
 * Grid spacing: every cell gets the same 4 dp margin on all four sides, so neighbouring cells
 * stand 8 dp apart (used for the image grids of an order).
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginDecoration(Context context) {
        margin = LZUtils.dipToPix(context, 4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both neighbours add their margin: 4 dp plus 4 dp makes 8 dp between cells, but only 4 dp
        // at the grid's outer edges.
        outRect.set(margin, margin, margin, margin);
    }
}
