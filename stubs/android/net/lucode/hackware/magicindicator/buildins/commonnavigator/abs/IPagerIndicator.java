/* Stand-in for the IPagerIndicator of net.lucode.hackware.magicindicator.buildins.commonnavigator.abs (MagicIndicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark (a View laid under the titles) that follows the selected title.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * The titles were laid out at these places.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
