package com.calravel.softstaolibrary.library.widget.BadgeView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravel.softstaolibrary.library.utils.LZUtils;

/**
 * A small red badge (a count, or a plain dot) pinned to the top right corner of another view.
 * setTargetView puts it over its target.
 */
public class BadgeView extends TextView {

    /**
     * When set, a null, blank or "0" text hides the badge.
     */
    private boolean mHideOnNull;
    /**
     * When set, the badge is never hidden, whatever hide-on-null says.
     */
    private boolean mShowNumber;
    /** Left, top, right and bottom margins from the target's corner, in pixels. */
    private final int[] margins = new int[4];

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Margin params are set from the start so that setBadgeMargin can cast them before
        // setTargetView runs.
        setLayoutParams(frameParams());
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        // The badge has 5 dp of padding at the sides and 1 dp at the top and bottom.
        int h = LZUtils.dipToPix(context, 5);
        int v = LZUtils.dipToPix(context, 1);
        setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F5414D"));
        // A radius larger than any badge keeps the ends fully round (a circle for one digit).
        background.setCornerRadius(LZUtils.dipToPix(context, 100));
        setBackground(background);
        // With hiding on by default, a new badge with no text starts GONE.
        setHideOnNull(true);
    }

    /**
     * Whether a text of null, empty or "0" hides the badge.
     */
    public void setHideOnNull(boolean hideOnNull) {
        mHideOnNull = hideOnNull;
        // The current text is set again so that visibility is worked out with the new flag.
        setText(getText());
    }

    /**
     * Whether the badge stays shown whatever its text, so that a blank text (" ") gives a plain
     * dot; otherwise, with hide-on-null, a blank text hides it like an empty one.
     */
    public void setmShowNumber(boolean showNumber) {
        mShowNumber = showNumber;
        // As above, the text is set again so the new flag takes effect at once.
        setText(getText());
    }

    public void setBadgeCount(int count) {
        // A count of 0 gives "0", which hides the badge under hide-on-null; negative counts show,
        // as in "-3".
        setText(String.valueOf(count));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Runs from TextView's constructor too, before the fields above are set.
        boolean hide = mHideOnNull && !mShowNumber
                && (text == null || text.toString().trim().isEmpty() || "0".equals(text.toString().trim()));
        // Text is trimmed first, so " 0 " hides as well; other text, including "00", shows.
        setVisibility(hide ? View.GONE : View.VISIBLE);
        super.setText(text, type);
    }

    /**
     * Sets the badge's distance from the target's top right corner, in dp.
     */
    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        // Pixels are kept in margins so that a later setTargetView uses them too.
        margins[0] = LZUtils.dipToPix(getContext(), leftDipMargin);
        margins[1] = LZUtils.dipToPix(getContext(), topDipMargin);
        margins[2] = LZUtils.dipToPix(getContext(), rightDipMargin);
        margins[3] = LZUtils.dipToPix(getContext(), bottomDipMargin);
        // The cast holds because both the constructor and setTargetView give margin params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
        setLayoutParams(lp);
    }

    /**
     * Pins the badge on the given view; calling it again (for the same or another view) moves it.
     * In a RelativeLayout the badge is aligned to the target's id beside it; elsewhere it goes
     * into a FrameLayout with the target.
     */
    public void setTargetView(View target) {
        // Leaving the old parent first lets a repeated call move the badge.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target only detaches the badge.
        if (target == null) {
            return;
        }
        // A target with no ViewGroup parent matches no branch, and the badge stays detached.
        ViewParent parent = target.getParent();
        // Added last, the badge is drawn over the target at the top right.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this, frameParams());
        } else if (parent instanceof RelativeLayout && target.getId() != View.NO_ID) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_TOP, target.getId());
            lp.addRule(RelativeLayout.ALIGN_RIGHT, target.getId());
            lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            ((RelativeLayout) parent).addView(this, lp);
        } else if (parent instanceof ViewGroup) {
            // The target's place in its parent goes to a FrameLayout holding the target and the
            // badge.
            ViewGroup parentContainer = (ViewGroup) parent;
            // The index and params are read before removal so that the wrapper takes the target's
            // exact slot and size.
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parentContainer.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            // The target fills the wrapper, which has taken over its old size.
            target.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parentContainer.addView(badgeContainer, index, targetParams);
            badgeContainer.addView(target);
            // Added after the target, so the badge draws on top of it.
            badgeContainer.addView(this, frameParams());
        }
    }

    /**
     * Margins are copied at call time; a later setBadgeMargin updates only the params the badge
     * then holds.
     */
    private FrameLayout.LayoutParams frameParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
        return lp;
    }
}
