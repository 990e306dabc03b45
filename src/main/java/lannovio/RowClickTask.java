/*
 * Runnable that, when run, finds the row under a stored click on a depth book panel's table and
 * reports it to that panel's order panel.
 */
package lannovio;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

import feature.integratedticket.marketdepth.DepthLevelRow;
import feature.integratedticket.marketdepth.DepthOrderRow;

import jclient.RowType;

import jtable.row.RowTableModel;

class RowClickTask implements Runnable {
	final BookClickListener listener;
	final MouseEvent event;

	RowClickTask (BookClickListener listener, MouseEvent event) {
		this.listener = listener;
		this.event = event;
	}

	@Override
	public void run() {
		// The row is looked up at run time from the click point, so it reflects the table as it is
		// then.
		Point p = event.getPoint();
		int ixRow = DepthBookPanel.getTable(listener.panel).rowAtPoint(p);

		// Stops when the point is off every row, where rowAtPoint gives -1, or when the panel has
		// no order panel.
		if (ixRow < 0 || DepthBookPanel.getOrderPanel(listener.panel) == null) {
			return;
		}

		TableModel model = DepthBookPanel.getTable(listener.panel).getModel();
		// Rows can only be fetched from a RowTableModel, so any other model ends the task.
		if (!(model instanceof RowTableModel)) {
			return;
		}

		RowType row = ((RowTableModel)model)
				.getRowAt(ixRow);
		// Order rows pass their order and level rows pass their price. Any other row type does nothing.
		if (row instanceof DepthOrderRow) {
			DepthBookPanel.getOrderPanel(listener.panel).orderClicked(((DepthOrderRow)row).getSecurity());
		} else if (row instanceof DepthLevelRow) {
			DepthBookPanel.getOrderPanel(listener.panel).priceClicked(((DepthLevelRow)row).getPrice());
		}
	}
}
