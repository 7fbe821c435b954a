/* Stand-in for the IPagerTitleView of net.lucode.hackware.magicindicator.buildins.commonnavigator.abs (MagicIndicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of a {@link net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator}
 * (a View), told when it is selected and how far the selection has moved onto or off it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The selection is moving off this title, leavePercent (0 to 1) of the way.
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * The selection is moving onto this title, enterPercent (0 to 1) of the way.
     */
    void onEnter(int index, int totalCount, float enterPercent);
}
