/*
 * On every filter change, sets the frame's filter-active state to the frame's current visibility
 * through TabFrame.setFilterActive.
 */
package trader.tab;

import trader.common.qfilter.FilterEvent;
import trader.common.qfilter.FilterListener;

class FilterChangeListener implements FilterListener {
    final TabFrame frame;

    FilterChangeListener(TabFrame frame) {
        this.frame = frame;
    }

    public void changed(FilterEvent e) {
        TabFrame.setFilterActive(this.frame, this.frame.getVisibility());
    }
}
