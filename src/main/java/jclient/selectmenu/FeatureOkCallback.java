package jclient.selectmenu;

import javax.swing.JPanel;

/**
 * Panel holding the company search field and Find button in the menu. The search goes on when the
 * controller hides the menu for its progress window or its results.
 */
class FeatureOkCallback extends JPanel {
	final CompanySearchController owner;

	FeatureOkCallback(CompanySearchController owner) {
		this.owner = owner;
	}
}
