package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;

/**
 * The library's tab strip, the one its screens' layouts name: a NavigationTabStrip of equally wide
 * titles with a sliding line under the selected one (setTitles, setTabIndex and the selection
 * listener come from it).
 */
public class CustomTabStrip extends NavigationTabStrip {

    public CustomTabStrip(Context context) {
        super(context);
    }

    /**
     * Inflation from a layout uses this one, and NavigationTabStrip reads the attributes.
     */
    public CustomTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
