/*
 * Runs onLinkClicked when a hyperlink is activated and its description or URL text equals the
 * stored link; hover events are ignored, and a null link accepts every activation.
 */
package jutils;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Calls onLinkClicked when a hyperlink whose text or URL is the given link is clicked. */
public abstract class ClickableLink implements HyperlinkListener {

    private final String link;

    public ClickableLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public abstract void onLinkClicked();

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        String description = e.getDescription();
        // When getURL gives null, the URL text stays null and only the description can match.
        String url = e.getURL() == null ? null : e.getURL().toString();
        if (link == null || link.equals(description) || link.equals(url)) {
            onLinkClicked();
        }
    }
}
