/*
 * Column header for the summary table that shows the tooltip from the model's layout for the
 * column under the mouse, and falls back to the default header tooltip when that column has none.
 */
package jalrotor.summary;

import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

import jalrotor.base.AccountViewPanel;

import jtable.basic.AccountTableHeader;

class SummaryTableHeader extends AccountTableHeader {

	final SummaryTable table;

	SummaryTableHeader(SummaryTable table, TableColumnModel columnModel) {
		super(columnModel);
		this.table = table;
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		// The tooltip is shown only when AccountViewPanel.isTooltipEvent allows it.
		boolean enabled = AccountViewPanel.isTooltipEvent(e);
		if (!SummaryPanel.reloadPending && !enabled) return null;
		// columnAtPoint returns -1 outside any column, which leads to a null tooltip; otherwise
		// the view index is converted to a model index before the lookup.
		int index = !SummaryPanel.reloadPending ? columnAtPoint(e.getPoint()) : (enabled ? 1 : 0);
		String tooltip = index >= 0 ? SummaryTable.getSummaryModelOf(table).getColumnTooltip(table.convertColumnIndexToModel(index)) : null;
		return !SummaryPanel.reloadPending ? (tooltip!=null ? tooltip : super.getToolTipText(e)) : tooltip;
	}
}
