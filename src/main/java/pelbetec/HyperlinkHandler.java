/*
 * Opens the "TA_MARKET_DATA" help link when a hyperlink is activated; hover enter and exit events
 * are ignored.
 */
package pelbetec;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import trader.common.HelpLinks;

class HyperlinkHandler implements HyperlinkListener {
    final HotkeyAction action;

    HyperlinkHandler(HotkeyAction action) {
        this.action = action;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
            HelpLinks.open("TA_MARKET_DATA");
        }
    }
}
