package feature.blotter;

import feature.configure.data_holders.avgprice.AveragePriceFormater;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.AppContext;

import talrenex.ExecListener;
import talrenex.ExecReportTableModel$ReportSourceEnum;
import talrenex.ExecSortKey;
import talrenex.ExecSortModel;
import talrenex.ExecTable;
import talrenex.Position2;

import trader.action.TradeAction;
import trader.common.tag.Tags;

/**
 * A panel that displays execution reports.
 */
public class ExecReportPanel extends JPanel implements ExecListener, trader.configuration.data.ConfigListener {

	
	private final ExecSortModel model;

	private final ExecTable table;

	private final TradeAction blotterAction = new ExecTradeAction(this, Tags.TRADE_ACTION.getText());

	private ExecReportPopup popupMenu;

	private final ExecSelectionListener listener;

	private final BlotterPage owner;

	public ExecReportPanel(BlotterPage discloser, ExecSelectionListener l) {
		owner = discloser;
		// owner must be assigned first because createModel reads the owner's account model.
		model = createModel();
		table = new ExecTradesTable(this, model);
		table.addExecListener(this);
		listener = l;
		JScrollPane scrollPane = new JScrollPane(table);
		setLayout(new BorderLayout());
		add(scrollPane);
		table.setHeader(ColumnsButtonPanel.createBlotterAction("Trades", null));
		discloser.getAccountModel().addListener(this);
		// The model is registered with the execution report manager here and on every later
		// refresh.
		refresh();
	}
	
	public ExecTable getTable() {
		return table;
	}

	/**
	 * Removes this panel from all listeners and remodels.
	 */
	public void unregister() {
		// Stops account notifications before disposing the table and model.
		owner.getAccountModel().removeListener(this);
		AppContext.getInstance().getExecReportManager().removeModel(model);
		table.dispose();
		model.dispose();
	}

	/**
	 * Refreshes the execution report table.
	 */
	public void refresh() {
		model.reset();
		model.fireTableDataChanged();
		AppContext.getInstance().getExecReportManager().addModel(model);
	}

	public void refreshSource() {
		// Picks up the account currently selected in the owner's account model.
		model.setAccount(owner.getAccountModel().getSelectedAccount());
		model.refresh();
	}

	/**
	 * The owner's account model changed: shows the trades of the account now selected.
	 */
	public void configurationChanged() {
		refreshSource();
	}

	protected ExecSortModel createModel() {
		AppContext context = AppContext.getInstance();
		OpenOrderListener actionListener = new OpenOrderListener(this);
		ExecSortModel model = new ExecSortModel(context, context.getExecReportManager(), owner.getAccountModel().isConsolidated(), false, actionListener, ExecReportTableModel$ReportSourceEnum.EXEC_REPORT_MGR, AveragePriceFormater.TYPE.BLOTTER);
		model.setAccount(owner.getAccountModel().getSelectedAccount());
		model.setMode(0);
		// Only the first sort key is used; the other two are ExecSortKey.NULL.
		model.setSortKeys(new ExecSortKey(25, true), ExecSortKey.NULL, ExecSortKey.NULL);
		return model;
	}

	/**
	 * Passes the given row on to the selection listener unless it is
	 * {@link Integer#MAX_VALUE}.
	 * 
	 * @param row the row to be selected
	 */
	public void selectRow(int row) {
		// Integer.MAX_VALUE means no row, so the listener is not told.
		if (row == Integer.MAX_VALUE) return;
		listener.onRowSelected(row);
	}

	/**
	 * Shows a popup containing operations that are available to the selected
	 * execution report.
	 * 
	 * @param e the mouse event that caused the popup
	 */
	private void showPopup(MouseEvent e) {
		Position2 exec = getSelectedExec();
		// Shows nothing unless the execution is complete, not cancelled, and its order is
		// modifiable.
		if (exec == null || !exec.isComplete() || !exec.getOrder().isModifiable() || exec.isCancelled()) return;
		// The popup is created on first use and reused afterwards.
		if (popupMenu == null) {
			popupMenu = new ExecReportPopup(this, null);
		}
		popupMenu.show(table, e.getX(), e.getY());
	}

	/**
	 * Returns the execution report that is currently selected in this panel, or
	 * null if no row is selected.
	 * 
	 * @return the execution report that is currently selected
	 */
	private Position2 getSelectedExec() {
		int row = table.getSelectedRow();
		// A negative selected row means nothing is selected, giving null.
		return row >= 0 ? model.getRow(row) : null;
	}

	/**
	 * Opens the order of the currently selected execution report.
	 */
	private void openSelected() {
		Position2 exec = getSelectedExec();
		if (exec == null) return;
		AppContext.getInstance().getMainFrame().getOrderDialog().open(exec.getOrder(), null);
	}

	@Override
	public Dimension getPreferredSize() {
		return ClearingButton.PREFERRED_SIZE;
	}

	// Accessors used by the panel's helper classes.
	static void openSelected(ExecReportPanel panel) {
		panel.openSelected();
	}

	static void showPopup(ExecReportPanel panel, MouseEvent e) {
		panel.showPopup(e);
	}

	/** The execution of the row, or null for a row the panel does not have. */
	static Position2 execAt(ExecReportPanel panel, int row) {
		return row >= 0 && row < panel.model.getRowCount() ? panel.model.getRow(row) : null;
	}

	static BlotterPage ownerOf(ExecReportPanel panel) {
		return panel.owner;
	}

	static ExecSelectionListener listenerOf(ExecReportPanel panel) {
		return panel.listener;
	}

	static TradeAction blotterActionOf(ExecReportPanel panel) {
		return panel.blotterAction;
	}

}
