package trader.tab;

/**
 * The top placement of a new tab: it goes at the given index, but not after the page with the
 * active order; the side of the frame's tabs stays as it is.
 */
class TopTabLayout extends TabLayoutStrategy {
    public int placeTab(TabFrame frame, Page page, int index) {
        return clampIndex(frame, index);
    }
}
