/* Stand-in for the StoreHouseHeader of in.srain.cube.views.ptr.header (android-Ultra-Pull-To-Refresh, load-more variant), which no registry serves: only the members this app calls. */
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * A header (or footer) that draws a string: its letters light up one by one as the frame is pulled,
 * and a light runs over them while refreshing.
 */
public class StoreHouseHeader extends View implements PtrUIHandler {
    private static final long LOADING_CYCLE = 1200;
    private static final int DIM_ALPHA = 90;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBaseTextSize;
    private String mText = "";
    private int mTextColor = Color.WHITE;
    /**
     * Share of the letters lit by the pull, 0 to 1.
     */
    private float mProgress;
    private boolean mLoading;
    private long mLoadingStart;

    public StoreHouseHeader(Context context) {
        this(context, null);
    }

    public StoreHouseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBaseTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mPaint.setTextSize(mBaseTextSize);
        mPaint.setFakeBoldText(true);
    }

    public void initWithString(String text) {
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public StoreHouseHeader setTextColor(int color) {
        mTextColor = color;
        invalidate();
        return this;
    }

    public void setScale(float scale) {
        mPaint.setTextSize(mBaseTextSize * scale);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = (int) Math.ceil(mPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mText.length();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (innerWidth - mPaint.measureText(mText)) / 2f;
        float baseline = getPaddingTop() + (innerHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        // While loading, the light sits on this letter position (it starts and ends off the text).
        float light = (SystemClock.uptimeMillis() - mLoadingStart) % LOADING_CYCLE
                / (float) LOADING_CYCLE * (count + 2) - 1;
        for (int i = 0; i < count; i++) {
            float lit;
            if (mLoading) {
                lit = Math.max(0f, 1f - Math.abs(i - light));
            } else {
                lit = Math.min(1f, Math.max(0f, mProgress * count - i));
            }
            mPaint.setColor(mTextColor);
            mPaint.setAlpha((int) ((DIM_ALPHA + (255 - DIM_ALPHA) * lit) * Color.alpha(mTextColor) / 255f));
            String letter = String.valueOf(mText.charAt(i));
            // Each letter is a bold font glyph at a fixed 14sp base size in this stub, whereas the
            // library's StoreHouseHeader builds the string from line segments of its own letter
            // shapes, so the look differs.
            canvas.drawText(letter, x, baseline, mPaint);
            x += mPaint.measureText(letter);
        }
        if (mLoading) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mLoading = false;
        mProgress = 0;
        invalidate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mLoading = false;
        invalidate();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mLoading = true;
        mLoadingStart = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mLoading = false;
        mProgress = 1;
        invalidate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, float percent) {
        if (!mLoading) {
            mProgress = Math.min(1f, percent);
            invalidate();
        }
    }
}
