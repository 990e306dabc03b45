package trader.alert.wizard;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The inner panel of a wizard page, which the page centres between glue: it never grows past
 * the size its fields prefer, so the glue around it takes the rest of the page.
 */
@SuppressWarnings("serial")
class PreviewLayoutPanel extends JPanel {

	/** Made by the page whose content panel it goes into. */
	PreviewLayoutPanel(WizardPage page) {
	}

	@Override
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}
}
