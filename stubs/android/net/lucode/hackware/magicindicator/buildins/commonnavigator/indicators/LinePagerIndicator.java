/* Stand-in for the LinePagerIndicator of net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators (MagicIndicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom under the selected title, sliding and stretching between titles as the
 * pages move.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * The line spans the whole title.
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * The line spans the title's text only.
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private List<Integer> mColors = Arrays.asList(Color.RED);
    private List<PositionData> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    /**
     * Takes any int without checking it, unlike MagicIndicator's LinePagerIndicator, which throws
     * IllegalArgumentException for a mode it does not support.
     */
    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            mColors = Arrays.asList(colors);
            invalidate();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Snaps the line straight onto the selected page, unlike MagicIndicator's
        // LinePagerIndicator, whose onPageSelected is empty and whose line moves only in
        // onPageScrolled.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = new ArrayList<>(dataList);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        PositionData current = mPositions.get(Math.max(0, Math.min(mPosition, last)));
        PositionData next = mPositions.get(Math.max(0, Math.min(mPosition + 1, last)));
        boolean wrap = mMode == MODE_WRAP_CONTENT;
        float left = lerp(wrap ? current.mContentLeft : current.mLeft, wrap ? next.mContentLeft : next.mLeft);
        float right = lerp(wrap ? current.mContentRight : current.mRight, wrap ? next.mContentRight : next.mRight);
        int color = mColors.get(Math.abs(mPosition) % mColors.size());
        int nextColor = mColors.get(Math.abs(mPosition + 1) % mColors.size());
        mPaint.setColor((Integer) mEvaluator.evaluate(mOffset, color, nextColor));
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    private float lerp(int from, int to) {
        return from + (to - from) * mOffset;
    }
}
