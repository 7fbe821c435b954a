/*
 * Declares what a screen with a sliding menu offers: setting the view behind the content by view,
 * view with params or layout resource, reaching its SlidingMenu, and showing or toggling content
 * and menus.
 */
package com.calravel.softstaolibrary.library.widget.slidingMenu.menu;

import android.view.View;
import android.view.ViewGroup;

import com.calravel.softstaolibrary.library.widget.slidingMenu.SlidingMenu;

/**
 * @Description 带左菜单的布局
 */
public interface SlidingActivityBase {
    void setBehindContentView(View view, ViewGroup.LayoutParams params);

    void setBehindContentView(View view);

    void setBehindContentView(int layoutResID);

    SlidingMenu getSlidingMenu();

    void toggle();

    void showContent();

    void showMenu();

    void showSecondaryMenu();

    void setSlidingActionBarEnabled(boolean b);
}
