package feature.blotter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import jclient.AppContext;

import talrenex.ColumnInfo;
import talrenex.ExecSortModel;
import talrenex.ExecTable;
import talrenex.ExecView;

/**
 * The trades table of an execution report panel. A double click opens the order of the selected
 * execution and the platform's popup trigger shows the panel's popup of operations on it.
 */
class ExecTradesTable extends ExecTable {

	ExecTradesTable(ExecReportPanel panel, ExecSortModel model) {
		this(new TableView(panel, model));
	}

	private ExecTradesTable(TableView view) {
		super(view, AppContext.getInstance());
		view.table = this;
		addMouseListener(view);
	}

	/**
	 * What the table shows and where its mouse events go: the model it was built with, and the
	 * panel that owns it.
	 */
	private static class TableView extends MouseAdapter implements ExecView {
		private final ExecReportPanel panel;
		private final ExecSortModel model;
		/** The table of the view; set as soon as the table exists. */
		private ExecTradesTable table;

		TableView(ExecReportPanel panel, ExecSortModel model) {
			this.panel = panel;
			this.model = model;
		}

		public TableModel getModel() {
			return model;
		}

		public JTableHeader getTableHeader() {
			return table.getTableHeader();
		}

		public void repaint() {
			table.repaint();
		}

		/** A single click only selects the row, which the table does itself. */
		public void handleClick(MouseEvent e) {
		}

		public void handleDoubleClick(MouseEvent e) {
			ExecReportPanel.openSelected(panel);
		}

		public void handlePopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				ExecReportPanel.showPopup(panel, e);
			}
		}

		public ColumnInfo columnInfoAt(MouseEvent e) {
			int column = table.getTableHeader().columnAtPoint(e.getPoint());
			return column < 0 ? null : table.getColumnMgr().getColumns().getVisibleColumn(column);
		}

		/** A double left click opens the order; its first click still arrives as a single click. */
		@Override
		public void mouseClicked(MouseEvent e) {
			if (SwingUtilities.isLeftMouseButton(e)) {
				if (e.getClickCount() == 2) {
					handleDoubleClick(e);
				} else {
					handleClick(e);
				}
			}
		}

		/** The popup trigger comes with the press on some platforms and the release on others. */
		@Override
		public void mousePressed(MouseEvent e) {
			handlePopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			handlePopup(e);
		}
	}
}
