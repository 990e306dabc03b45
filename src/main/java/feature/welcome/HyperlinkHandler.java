/*
 * Handles link clicks in the welcome dialog's text: the "#application" link disposes of the owning
 * dialog, and any other link only logs a warning that names it.
 */
package feature.welcome;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.AdjustmentSettings;

class HyperlinkHandler implements HyperlinkListener {

	final WelcomeDialog owner;

	HyperlinkHandler(WelcomeDialog owner) {
		this.owner = owner;
	}

	public void hyperlinkUpdate(HyperlinkEvent event) {
		boolean disabled = DeferredTaskQueue.disabled;
		// Hover enter and exit events are ignored; only activated links are handled.
		if (HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType())) {
			String link = event.getDescription();
			String rejectMessage = "#application";
			if (!disabled) {
				if (rejectMessage.equals(link)) {
					this.owner.dispose();
					return;
				}
				rejectMessage = "unrecognized link [" + link + "]";
			}
		    AdjustmentSettings.logWarning(rejectMessage);
		}
	}
}
