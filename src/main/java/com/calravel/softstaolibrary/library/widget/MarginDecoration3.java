package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravel.softstaolibrary.library.utils.LZUtils;

/**
 * Row separators: a 1 dp gap below every item but the last, through which the list's background
 * shows as a thin line between rows.
 */
public class MarginDecoration3 extends RecyclerView.ItemDecoration {

    private final int line;

    public MarginDecoration3(Context context) {
        line = LZUtils.dipToPix(context, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, as for a view being removed, counts as last. The count is read from state
        // for this layout pass.
        boolean last = position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : line);
    }
}
