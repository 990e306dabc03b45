/*
 * Decides where a page goes in a frame. Four shared instances cover top, bottom, left and right
 * placement, each implementing placeTab. The helpers find the first page with active order data
 * and keep an index from going past it.
 */
package trader.tab;

public abstract class TabLayoutStrategy {
    public static final TabLayoutStrategy topPlacement = new TopTabLayout();
    public static final TabLayoutStrategy bottomPlacement = new BottomTabLayout();
    public static final TabLayoutStrategy leftPlacement = new LeftTabLayout();
    public static final TabLayoutStrategy rightPlacement = new RightTabLayout();

    public abstract int placeTab(TabFrame frame, Page page, int index);

    public boolean isEnabled() {
        return true;
    }

    /**
     * Example: with the active page at 2, index 5 gives 2 and index 1 stays 1; with no active page
     * (-1) any index is returned unchanged.
     */
    protected int clampIndex(TabFrame frame, int index) {
        int selectedIndex = this.findSelectedIndex(frame.getPageList());
        return selectedIndex >= 0 && index >= selectedIndex ? selectedIndex : index;
    }

    /**
     * Returns the position of the first page whose order data exists and is active, or -1 when
     * there is none, including for an empty list.
     */
    protected int findSelectedIndex(PageList pages) {
        for (int i = 0; i < pages.size(); ++i) {
            Page page = pages.get(i);
            if (page.getOrderData() != null && page.getOrderData().isActive()) {
                return i;
            }
        }

        return -1;
    }
}
