/*
 * Drives a LinkPanel's status from hyperlink events: entering a link shows its formatted URL,
 * activating a link shows it and opens it through WebBrowser, and every other event clears the
 * status.
 */
package feature.rss.browser;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import trader.common.WebBrowser;

/**
 * Shows hyperlink targets in the panel status and opens activated links.
 */
class RssHyperlinkListener implements HyperlinkListener
  {
    final LinkPanel owner;

    RssHyperlinkListener(LinkPanel linkPanel)
      {
        this.owner = linkPanel;
      }
    

    public void hyperlinkUpdate(HyperlinkEvent e)
      {

        // An activated event with a null URL is not opened; it falls through to the last branch
        // and clears the status, as exit events do.
        if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType()) && e.getURL() != null)
          {
            final String url = e.getURL().toString();
            LinkPanel.setStatus(this.owner, LinkPanel.getLinkFormatter(this.owner).format(e.getURL()));
            WebBrowser.open(url);
          }
        else if (HyperlinkEvent.EventType.ENTERED.equals(e.getEventType()))
          {
            LinkPanel.setStatus(this.owner, LinkPanel.getLinkFormatter(this.owner).format(e.getURL()));
          }
        else
          {
            LinkPanel.setStatus(this.owner, "");
          }
      }
  }
