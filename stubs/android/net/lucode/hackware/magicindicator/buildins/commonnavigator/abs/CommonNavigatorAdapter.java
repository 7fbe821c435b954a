/* Stand-in for the CommonNavigatorAdapter of net.lucode.hackware.magicindicator.buildins.commonnavigator.abs (MagicIndicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Gives a {@link net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator} its
 * titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
