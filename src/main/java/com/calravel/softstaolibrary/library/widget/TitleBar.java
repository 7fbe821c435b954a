/*
 * Builds the bar's view tree in code inside onCreateView: a vertical root holding a 48 dp
 * RelativeLayout row and a 1 px divider. The row holds a left icon, a centred title, and a right
 * icon and a right text. All three icon and text views start GONE until a setter or caller shows
 * them. The setters and getters work on the views that onCreateView stored in fields, so they must
 * be called after the view exists; before that, the fields are null and the setters throw.
 */
package com.calravel.softstaolibrary.library.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravel.guoyu.R;
import com.calravel.softstaolibrary.library.utils.LZUtils;

/**
 * The title bar that layouts hold as a fragment (@id/title): a back icon on the left (once wired), the title
 * in the middle, an icon or a text on the right, and a divider below.
 */
public class TitleBar extends Fragment {
    /**
     * root carries the colour behind the row and the divider, and both setThemeColor and
     * setBackgroundColor change it.
     */
    private LinearLayout root;
    private RelativeLayout mainView;
    private ImageView leftImageView;
    private TextView titleView;
    private ImageView rightImageView;
    private TextView rightTextView;
    private View divider;

    /**
     * Sizes are converted from dp to px: the row is 48 dp high and icons get 12 dp padding, so
     * each 48 dp square icon shows its image in the 24 dp left inside.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int height = LZUtils.dipToPix(getContext(), 48);
        int padding = LZUtils.dipToPix(getContext(), 12);
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        // mainView is the row for the title and icons. Once it has a background of its own, that
        // background covers the root's colour within the row.
        mainView = new RelativeLayout(getContext());
        root.addView(mainView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        leftImageView = new ImageView(getContext());
        leftImageView.setImageResource(R.drawable.title_back);
        leftImageView.setPadding(padding, padding, padding, padding);
        // Hidden until a screen wires it to go back (BaseActivity.initTitle).
        leftImageView.setVisibility(View.GONE);
        // The back icon is a height-by-height square, so its touch area spans the full 48 dp of
        // the row.
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(height, height);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mainView.addView(leftImageView, left);

        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(getResources().getColor(R.color.font_black));
        titleView.setGravity(Gravity.CENTER);
        // The title is centred on the whole row, whichever side views are visible.
        RelativeLayout.LayoutParams title = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        title.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainView.addView(titleView, title);

        rightImageView = new ImageView(getContext());
        // An id of its own, so a badge can be placed beside it in the RelativeLayout.
        rightImageView.setId(View.generateViewId());
        rightImageView.setPadding(padding, padding, padding, padding);
        rightImageView.setVisibility(View.GONE);
        // Both right-hand views are pinned to the same right edge and share that spot. The text,
        // added later, is drawn over the icon when both are visible.
        RelativeLayout.LayoutParams rightIcon = new RelativeLayout.LayoutParams(height, height);
        rightIcon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mainView.addView(rightImageView, rightIcon);

        rightTextView = new TextView(getContext());
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(getResources().getColor(R.color.theme_color));
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(padding, 0, padding, 0);
        rightTextView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rightText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        rightText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mainView.addView(rightTextView, rightText);

        divider = new View(getContext());
        divider.setBackgroundColor(0xFFE0E0E0);
        // The divider's height is 1 literal pixel, not dp, so it stays one pixel thin at every
        // density.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return root;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setFontColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * The colour behind the whole bar, status bar margin included.
     */
    public void setThemeColor(int color) {
        root.setBackgroundColor(color);
    }

    /**
     * Unlike setThemeColor, this paints the row itself, and that colour covers the root's colour
     * within the 48 dp row.
     */
    public void setTitileBackgroundColor(int color) {
        mainView.setBackgroundColor(color);
    }

    /**
     * Sets both, so the row and the root match whatever either held before.
     */
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
        mainView.setBackgroundColor(color);
    }

    /**
     * Setting an icon also shows it. No setter here hides it again, but getRightImageView gives
     * access to its visibility.
     */
    public void setRightIcon(int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(View.VISIBLE);
    }

    public void setRightIconOnClick(View.OnClickListener listener) {
        rightImageView.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setRightTextViewOnClick(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    /**
     * The getters hand out the live views, so callers can change them directly, for example by
     * making leftImageView visible and giving it a click listener.
     */
    public View getMainView() {
        return mainView;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public View getDivider() {
        return divider;
    }
}
