package feature.selector.menu;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Brings the floating feature dialog to the front once it is shown, so it is not left behind its
 * parent.
 */
class DialogShownListener extends ComponentAdapter {

	private final FeatureMessageDialog dialog;

	DialogShownListener(FeatureMessageDialog dialog) {
		this.dialog = dialog;
	}

	public void componentShown(ComponentEvent e) {
		dialog.toFront();
		dialog.requestFocus();
	}
}
