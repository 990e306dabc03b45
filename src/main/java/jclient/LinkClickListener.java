package jclient;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.Numbers;

/**
 * requests the contract of a leg whose link was activated
 */
class LinkClickListener implements HyperlinkListener {
	final ComboLegsPanel panel;

	/** The window of the panel, whose linked windows get the leg's contract. */
	final java.awt.Window window;

	LinkClickListener(ComboLegsPanel aPanel) {
		panel = aPanel;
		window = ComboLegsPanel.getWindow(aPanel);
	}

	/**
	 * handle the click on a leg
	 * @param anEvent the Hyperlink event to handle
	 */
	public void hyperlinkUpdate(HyperlinkEvent anEvent) {
		// Only activation counts; hover enter and exit events are ignored.
		if (!HyperlinkEvent.EventType.ACTIVATED.equals(anEvent.getEventType()))
			return;
		String content = anEvent.getDescription();
		if (content == null)
			return;
		// A description that parses to Integer.MAX_VALUE is rejected, so no request is made for
		// it.
		int conid = Numbers.parseInt(content);
		if (conid == Integer.MAX_VALUE)
			return;
		ComboLegsPanel.getApp(panel)
				.request(conid, "ANYEXCH",
						"leg",
						new MarketDataForwarder(this));
	}
}
