/*
 * Builds a hint dialog from a fixed layout with an icon, a title, optional content text and one or
 * two buttons. Every constructor runs initView, so the views exist before any setter or getter is
 * used. The content and the cancel button start hidden and are shown only by setContentVisible and
 * setCancelVisible. The close icon and the cancel button both dismiss through onCancel; the
 * confirm button gets no listener here, so callers reach it through getConfirm.
 */
package com.calravel.guoyu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravel.guoyu.R;
import com.calravel.softstaolibrary.library.utils.LZUtils;

public class HintDialog extends Dialog {

    private ImageView icon;
    private TextView title;
    private TextView content;
    private TextView cancel;
    private TextView confirm;
    private ImageView cancelIc;
    private Context mContext;

    public HintDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HintDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected HintDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        setContentView(R.layout.layout_hint_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        cancelIc = (ImageView) findViewById(R.id.cancel_ic);
        icon = (ImageView) findViewById(R.id.hint_ic);
        title = (TextView) findViewById(R.id.hint_title);
        content = (TextView) findViewById(R.id.hint_content);
        content.setVisibility(View.GONE);
        cancel = (TextView) findViewById(R.id.cancel_btn);
        cancel.setVisibility(View.GONE);
        confirm = (TextView) findViewById(R.id.confirm_btn);
        // Both of these go through onCancel, so a subclass that overrides it changes what the icon
        // and the cancel button do.
        cancelIc.setOnClickListener(v -> onCancel());
        cancel.setOnClickListener(v -> onCancel());
    }

    public void onCancel() {
        dismiss();
    }

    public void setIcon(int iconResource) {
        icon.setImageResource(iconResource);
    }

    /**
     * A String argument picks this overload, which fills the layout's title view rather than the
     * Dialog's own window title.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setConfirm(String text) {
        confirm.setText(text);
    }

    /**
     * Call after the window width is set in pixels with getWindow().setLayout: the MATCH_PARENT
     * flag from initView stays in the attributes, shown or not, and would make each button -60.
     */
    public void setCancelVisible() {
        cancel.setVisibility(View.VISIBLE);
        // Example: with a window width of 720 px, each button is 720 / 2 - 60 = 300 px wide, and
        // with 30 px margins on both sides the two buttons take 2 * 360 = 720 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getWindow().getAttributes().width / 2 - 60, LZUtils.dipToPix(mContext, 35.0F));
        layoutParams.setMargins(30, 0, 30, 0);
        // Both buttons share one params object, so a later change to it through either view
        // affects both.
        cancel.setLayoutParams(layoutParams);
        confirm.setLayoutParams(layoutParams);
    }

    public void setContentVisible() {
        content.setVisibility(View.VISIBLE);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    public TextView getCancel() {
        return cancel;
    }

    public TextView getConfirm() {
        return confirm;
    }

    public ImageView getCancelIc() {
        return cancelIc;
    }
}
