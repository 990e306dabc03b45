package feature.rss.styled;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Follows the links of the message a ContentSwitchPanel shows while there is no news: an activated
 * link is handed to the panel by its description (such as "#configure").
 */
class ContentLinkListener implements HyperlinkListener {

    final ContentSwitchPanel owner;

    ContentLinkListener(ContentSwitchPanel owner) {
        this.owner = owner;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
            ContentSwitchPanel.openLink(owner, e.getDescription());
        }
    }
}
