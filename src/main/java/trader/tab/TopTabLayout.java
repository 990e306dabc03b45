package trader.tab;

import javax.swing.JTabbedPane;

/**
 * Shows the tabs of the frame on the top side; a new tab goes at the given index, but not after
 * the page with the active order.
 */
class TopTabLayout extends TabLayoutStrategy {
    public int placeTab(TabFrame frame, Page page, int index) {
        TabFrame.getTabbedPane(frame).setTabPlacement(JTabbedPane.TOP);
        return clampIndex(frame, index);
    }
}
