package jclient.selectmenu;

import javax.swing.JPanel;

/**
 * Panel holding the company search field and Find button in the menu. When the menu takes it
 * away, a search still waiting for its answer is dropped.
 */
class FeatureOkCallback extends JPanel {
	final CompanySearchController owner;

	FeatureOkCallback(CompanySearchController owner) {
		this.owner = owner;
	}

	@Override
	public void removeNotify() {
		super.removeNotify();
		if (owner.isSearching() && !isShowing())
			owner.clearSearch();
	}
}
