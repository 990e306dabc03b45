package jalrotor;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the portfolio margin information when the link below the what-if table is clicked;
 * hovering over the link does nothing.
 */
class MarginLinkListener implements HyperlinkListener {
    final WhatIfDialog dialog;

    MarginLinkListener(WhatIfDialog dialog) {
        this.dialog = dialog;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            WhatIfDialog.refreshData(dialog);
        }
    }
}
