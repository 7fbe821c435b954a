/* Stand-in for the PositionData of net.lucode.hackware.magicindicator.buildins.commonnavigator.model (MagicIndicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Where one title sits in the navigator: its bounds and the bounds of its text.
 */
public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;
}
