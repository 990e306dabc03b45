/*
 * Opens a hyperlink from a rendered news body only once it is activated, so hover enter and exit
 * events are ignored.
 */
package feature.rss.styled;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import trader.common.LinkOpener;

class LinkActivationListener implements HyperlinkListener {

    final StyledNewsColumn column;

    LinkActivationListener(StyledNewsColumn column) {
        this.column = column;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if(HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
                // The raw href description is passed on, not getURL, which is null for hrefs that
                // don't form a valid URL.
                LinkOpener.open(e.getDescription());
        }
    }
}
