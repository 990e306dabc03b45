package lannovio;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

import feature.integratedticket.marketdepth.DepthLevelRow;
import feature.integratedticket.marketdepth.DepthOrderRow;

import jclient.RowType;

import jtable.row.RowTableModel;

class RowClickTask implements Runnable {
	final Filter filter;
	final MouseEvent event;

	RowClickTask (Filter filter, MouseEvent event) {
		this.filter = filter;
		this.event = event;
	}

	@Override
	public void run() {
		Point p = event.getPoint();
		// rowAtPoint returns -1 when the point is below the last row.
		int ixRow = DepthBookPanel.a(filter.a).rowAtPoint(p);

		if (ixRow < 0 || DepthBookPanel.b(filter.a) == null) {
			return;
		}

		TableModel model = DepthBookPanel.a(filter.a).getModel();
		if (!(model instanceof RowTableModel)) {
			return;
		}

		RowType row = ((RowTableModel)model)
				.getRowAt(ixRow);
		// Order rows pass their order and level rows pass their price. Any other row type does nothing.
		if (row instanceof DepthOrderRow) {
			DepthBookPanel.b(filter.a).a(((DepthOrderRow)row).getSecurity());
		} else if (row instanceof DepthLevelRow) {
			DepthBookPanel.b(filter.a).a(((DepthLevelRow)row).getPrice());
		}
	}
}
