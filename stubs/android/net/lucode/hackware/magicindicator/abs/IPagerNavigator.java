/* Stand-in for the IPagerNavigator of net.lucode.hackware.magicindicator.abs (MagicIndicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a {@link net.lucode.hackware.magicindicator.MagicIndicator} shows: told about page moves and
 * selections.
 */
public interface IPagerNavigator {

    /**
     * The pages are between position and position + 1, positionOffset (0 to 1) of the way.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * The navigator was put into an indicator: build its views.
     */
    void onAttachToMagicIndicator();
}
