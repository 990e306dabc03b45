/*
 * Column model that registers columns from a layout by side mode: ticker columns in mode a, order
 * columns in mode b, and both in mode c with ticker columns first. When showAll is set and the
 * layout's S() is true, each group is registered last column first. If any registered column
 * affects rows, the context's layouts are refreshed once, after all columns are added.
 */
package lannovio;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import jtable.layout.SideMode;

import trader.common.data.table.ColumnRegistry;
import trader.common.data.table.LayoutColumnModel;

public class LevelTable extends LayoutColumnModel {

	private boolean showAll;

	public boolean isShowAll() {
		return showAll;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	public LevelTable(Layout layout,
			SideMode sdm,
			boolean showAll) {
		super(layout, sdm);
		// Set before initColumns because createRegistry reads it. A later change through
		// setShowAll takes effect only when the registry is next created.
		this.showAll = showAll;
		initColumns();
	}

	@Override
	protected ColumnRegistry createRegistry(AppContext context, Layout columnLayout) {
		ColumnRegistry result = new ColumnRegistry();
		boolean clearCash = false;
		if (getMode() == SideMode.a || getMode() == SideMode.c) {
			Columns cc = columnLayout.getTickerColumns();
			if (showAll && columnLayout.S()) {
				// Reversed order: for example, columns A, B, C register as C, B, A.
				for (int i = cc.size() - 1; i > -1; i--) {
					Column c = cc.getColumnAt(i);
					result.add(createEntry(context, c, columnLayout));
					clearCash = clearCash | Layout.affectsRows(c);
				}
			} else {
				for (int i = 0; i < cc.size(); i++) {
					Column c = cc.getColumnAt(i);
					result.add(createEntry(context, c, columnLayout));
					clearCash = clearCash | Layout.affectsRows(c);
				}
			}
		}
		if (getMode() == SideMode.b || getMode() == SideMode.c) {
			Columns cc = columnLayout.getOrderColumns();
			if (showAll && columnLayout.S()) {
				for (int i = cc.size() - 1; i > -1; i--) {
					Column c = cc.getColumnAt(i);
					result.add(createEntry(context, c, columnLayout));
					clearCash = clearCash | Layout.affectsRows(c);
				}
			} else {
				for (int i = 0; i < cc.size(); i++) {
					Column c = cc.getColumnAt(i);
					result.add(createEntry(context, c, columnLayout));
					clearCash = clearCash | Layout.affectsRows(c);
				}
			}
		}

		if (clearCash) {
			context.refreshLayouts();
		}

		return result;
	}

}
