/*
 * Whether the frame is shown or hidden, passes its current visibility to
 * TabFrame.updateVisibility, so both events run the same update.
 */
package trader.tab;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TabVisibilityListener extends ComponentAdapter {
    final TabFrame frame;

    TabVisibilityListener(TabFrame frame) {
        this.frame = frame;
    }

    public void componentShown(ComponentEvent e) {
        TabFrame.updateVisibility(this.frame, this.frame.getVisibility());
    }

    public void componentHidden(ComponentEvent e) {
        TabFrame.updateVisibility(this.frame, this.frame.getVisibility());
    }
}
