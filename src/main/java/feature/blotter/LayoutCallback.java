package feature.blotter;

import jcolumn.Layout;

/**
 * Receives a layout to apply; ActionBinding calls it through BlotterPage.
 */
interface LayoutCallback {
	void applyLayout(Layout column);
}
