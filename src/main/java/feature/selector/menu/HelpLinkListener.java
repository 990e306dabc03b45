package feature.selector.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the feature's help topic when the link in the dialog text is clicked.
 */
class HelpLinkListener implements ActionListener {

	private final FeatureMessageDialog dialog;

	HelpLinkListener(FeatureMessageDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		if (FeatureMessageDialog.getHelpTopic(dialog) != null) {
			FeatureMessageDialog.showHelp(dialog);
		}
	}
}
