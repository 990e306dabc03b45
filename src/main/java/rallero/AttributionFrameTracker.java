package rallero;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Tracks the attribution frame's life: it counts as shown once opened, and when it is closed its
 * listeners and pairs are dropped and the next pairs open a new frame.
 */
class AttributionFrameTracker extends WindowAdapter {
	private final AttributionFrame frame;

	AttributionFrameTracker(final AttributionFrame frame) {
		this.frame = frame;
	}

	@Override
	public void windowOpened(final WindowEvent e) {
		AttributionFrame.setShown(true);
	}

	@Override
	public void windowClosed(final WindowEvent e) {
		AttributionFrame.removeListenersFrom(this.frame);
		AttributionFrame.clearItemsOf(this.frame);
		if (AttributionFrame.getInstance() == this.frame) {
			AttributionFrame.setInstance(null);
		}
	}
}
