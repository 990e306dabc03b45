package feature.customerpanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.Instrument2;

import jfix.InstrumentType;

import ji18n.Language;

import jutils.AdjustmentSettings;
import jutils.ToolbarSettings;

import trader.common.tag.Tags;

/**
 * Configuration dialog of the customer panel: the account data that can be added on the left, the
 * items as edited in the middle, and the panel that adds tickers and moves, relabels or deletes the
 * chosen item on the right. OK hands the items to the panel.
 */
public class PanelConfigDialog extends JDialog {
	private final CustomerModel model;
	private final JTable itemTable;
	private final JList accountDataList;
	private final SymbolAddPanel symbolPanel;

	public PanelConfigDialog(Frame frame, CustomerModel model) {
		super(frame, Language.get("Customer_Panel"), false);
		this.model = model;

		// The account data fields that RealizedPnlItem shows, then the computed amounts under the
		// header of their column.
		accountDataList = new JList(new Object[] {
				new CurrencyFieldItem(RealizedPnlItem.realizedPnlKey),
				new CurrencyFieldItem(RealizedPnlItem.unrealizedPnlKey),
				ItemColumns.amountColumn,
				new LongAmountTagItem(InstrumentType.CASH),
				new ShortAmountTagItem(InstrumentType.CASH) });
		accountDataList.setCellRenderer(new CustomerListCellRenderer());

		itemTable = new JTable(model.getTableModel());
		itemTable.setTableHeader(null);
		itemTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		symbolPanel = new SymbolAddPanel(this);
		itemTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				symbolPanel.setButtonsEnabled(itemTable.getSelectedRow() >= 0);
			}
		});

		JButton okButton = new JButton(Tags.OK.getText());
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PanelConfigDialog.this.model.apply();
				setVisible(false);
			}
		});
		JButton cancelButton = new JButton(Tags.CANCEL.getText());
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(new JScrollPane(accountDataList), BorderLayout.WEST);
		getContentPane().add(new JScrollPane(itemTable), BorderLayout.CENTER);
		getContentPane().add(symbolPanel, BorderLayout.EAST);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(frame);
	}

	/**
	 * Adds a ticker for the record. A missing record or one already shown gives false.
	 */
	public boolean addRecord(Instrument2 record) {
		if (record == null || record == Instrument2.NONE)
			return false;
		ListOfCustomerItem items = model.getItems();
		for (int i = 0; i < items.size(); i++) {
			CustomerItem item = items.get(i);
			if (item instanceof TickerItem
					&& AdjustmentSettings.isEqual(record.getSymbol(), ((TickerItem) item).getSymbol())
					&& ToolbarSettings.isSameExchange(((TickerItem) item).getExchange(), record.getExchange()))
				return false;
		}
		items.add(TickerItem.create(record));
		model.getTableModel().fireTableDataChanged();
		return true;
	}

	/**
	 * Adds a new item for each account data field or amount option chosen on the left.
	 */
	void addSelectedOptions() {
		Object[] selected = accountDataList.getSelectedValues();
		int added = 0;
		for (int i = 0; i < selected.length; i++) {
			// Column headers add nothing.
			if (selected[i] instanceof BaseMessage)
				model.getItems().add((CustomerItem) ((BaseMessage) selected[i]).createItem());
			else if (selected[i] instanceof CurrencyFieldItem)
				model.getItems().add(new CurrencyFieldItem(((CurrencyFieldItem) selected[i]).getFieldKey()));
			else
				continue;
			added++;
		}
		if (added > 0)
			model.getTableModel().fireTableDataChanged();
	}

	/**
	 * Moves the chosen item by delta places, -1 up and 1 down; it stays chosen. A move past either
	 * end does nothing.
	 */
	void moveSelected(int delta) {
		int row = itemTable.getSelectedRow();
		int target = row + delta;
		if (row < 0 || target < 0 || target >= model.getItems().size())
			return;
		// moveItem puts the item before the one at its second index.
		model.getItems().moveItem(row, delta < 0 ? target : target + 1);
		model.getTableModel().fireTableDataChanged();
		itemTable.getSelectionModel().setSelectionInterval(target, target);
	}

	void deleteSelected() {
		int row = itemTable.getSelectedRow();
		if (row < 0)
			return;
		model.getItems().remove(row);
		model.getTableModel().fireTableDataChanged();
	}

	/**
	 * Asks for the chosen item's label; a blank answer goes back to the default label.
	 */
	void changeLabel() {
		int row = itemTable.getSelectedRow();
		if (row < 0)
			return;
		CustomerItem item = model.getItems().get(row);
		String label = JOptionPane.showInputDialog(this, Language.get("Change_Label"), item.getLabel());
		if (label == null)
			return;
		item.setLabel(label);
		model.getTableModel().fireTableRowsUpdated(row, row);
	}
}
