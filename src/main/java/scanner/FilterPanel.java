package scanner;

import java.util.ArrayList;
import java.util.List;

import jutils.AdjustmentSettings;

import mivalia.XmlGenerator;

import scanner.filter.FilterList;
import scanner.filter.ui.FilterEditor;

import trader.common.FilterException;
import trader.common.ui.FilterContainer;

/**
 * Holds one FilterEditor per filter of the owner's current scan type, kept in filterUis in
 * filter-list order.
 */
class FilterPanel extends FilterContainer {
	private final ScannerSetupPanel owner;

	private final List filterUis = new ArrayList();

	private FilterPanel(ScannerSetupPanel owner) {
		this.owner = owner;
	}

	public int count() {
		return this.filterUis.size();
	}

	private void rebuild() {
		boolean z = ScannerListItem.debugMode;
		removeAll();
		revalidate();
		// The filter set depends on the current scan type, so the panel must be rebuilt whenever
		// the scan type changes.
		FilterList f = this.owner.getFilterSource().getFilters(this.owner.getScanSettings().getScanType());
		AdvancedFilter advanced_filter = this.owner.getScanSettings().getFilter();
		if (!z) {
			// When the settings hold no advanced filter, editors get a new empty AdvancedFilter
			// instead of null.
			advanced_filter = advanced_filter != null ? this.owner.getScanSettings().getFilter()
					: new AdvancedFilter();
		}
		AdvancedFilter current_filter = advanced_filter;
		// Clearing before the loop keeps repeated rebuilds from piling up editors.
		this.filterUis.clear();
		for (int k = 0; k < f.size(); k++) {
			FilterEditor filterUi = f.getFilter(k).buildUi(this, current_filter,
					ScannerSetupPanel.getEditorContext(this.owner));
			this.filterUis.add(filterUi);
			if (z) {
				return;
			}
		}
		// With no filters, layout is skipped and the panel stays empty after removeAll.
		if (z || count() > 0) {
			layoutEditors();
		}
	}

	/**
	 * The editors add their rows to this panel while they are built; the panel is laid out once
	 * all rows are in.
	 */
	private void layoutEditors() {
		revalidate();
		repaint();
	}

	private void refresh() {
		boolean z = ScannerListItem.debugMode;
		for (int k = 0; k < this.filterUis.size(); k++) {
			FilterEditor filterUi = (FilterEditor) this.filterUis.get(k);
			filterUi.update();
			if (z) {
				return;
			}
		}
	}

	/**
	 * Collects every editor into a new AdvancedFilter and only then replaces the one in the scan
	 * settings. If any apply throws, the settings keep their previous filter.
	 */
	public void saveFilters() throws FilterException {
		boolean z = ScannerListItem.debugMode;
		AdvancedFilter dst = new AdvancedFilter();
		int k = 0;
		while (k < this.filterUis.size()) {
			FilterEditor filterUi = (FilterEditor) this.filterUis.get(k);
			filterUi.apply(dst);
			k++;
			if (z) {
				return;
			}
			if (z) {
				break;
			}
		}
		// The XML is only traced, not stored.
		String xml = XmlGenerator.getXml(dst);
		AdjustmentSettings.trace(xml);
		this.owner.getScanSettings().setFilter(dst);
	}

	FilterPanel(ScannerSetupPanel owner, ScannerSetupPanelAccess access) {
		this(owner);
	}

	// Entry points for the owning panel to reach the private methods.
	static void rebuildFilters(FilterPanel panel) {
		panel.rebuild();
	}

	static void refreshFilters(FilterPanel panel) {
		panel.refresh();
	}
}
