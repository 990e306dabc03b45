/*
 * Opens activated hyperlinks through LinkOpener using the event description, which keeps the link
 * text even when no URL could be formed. Enter and exit events are ignored.
 */
package com.ib.chart.gui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.SecondaryActionHandler;

import trader.common.LinkOpener;

class HyperlinkHandler implements HyperlinkListener {
    final SecondaryActionHandler owner;

    HyperlinkHandler(SecondaryActionHandler a_owner) {
        owner = a_owner;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
            LinkOpener.open(e.getDescription());
        }
    }
}
