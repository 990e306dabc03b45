/*
 * Swing panel that shows the account summary table, with an account selector and a save-columns
 * button above it in a multi-account context. The constructor builds an ActionResult filter, then
 * the table model and table on the shared summary layout, and registers the panel with the filter
 * and an account listener with the account manager's notifier; destroy removes both registrations
 * and releases the table. applyFilter passes the chosen account to the filter along with a refresh
 * callback, clearFilter resets it, and requestRefresh goes through a throttle rather than
 * refreshing directly.
 */
package jalrotor.summary;

import jalrotor.AccountFrame;

import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.AppContext;

import ji18n.Language;

import jtable.basic.TableLayout;

import veldaren.ColumnFilter;

import jutils.AdjustmentSettings;
import jutils.thread.Throttle;

import trader.account.ValueListener;
import trader.common.BorderFactory2;
import trader.common.IconCatalog;
import trader.common.RowFilter;
import trader.common.tag.Tags;

public class SummaryPanel extends JPanel implements SummaryListener, RowFilter {

	public SummaryTableModel getTableModel()							{ return tableModel; }
	public SummaryTable getTable()										{ return table; }
	public String getSelectedAccount()									{ return selectedAccount; }

	private final ActionResult				filterModel;
	private final SummaryTableModel			tableModel;
	private final SummaryTable				table;
	private final JComboBox					accountBox		= new JComboBox();

	private final AccountFrame				provider;
	private final ValueListener	accountListener		= new AccountListListener(this);
	/**
	 * Throttles refresh requests; requestRefresh only triggers it.
	 */
	private final Throttle				updater = Throttle.of(new RefreshTask(this));
	private final Runnable 			refresher = new FilterCallback(this);

	/**
	 * The account last passed to the filter; null means no account filter is in force, which lets
	 * clearFilter return early.
	 */
	private String							selectedAccount	= null;

	/**
	 * Static flag shared by the panel, table, header, list and model in this package; many of
	 * their methods take a different branch while it is set.
	 */
	public static boolean reloadPending = false;

	private AppContext getContext() {
		return AppContext.getInstance();
	}

	public SummaryPanel(AccountFrame provider) {
		// The flag is read before the table is built because the SummaryTable constructor can flip
		// it; the saved value decides whether the selector row is added and whether the global
		// state flag is toggled at the end.
		boolean pending = reloadPending;
		this.provider = provider;
		filterModel = new ActionResult();
		tableModel = new SummaryTableModel(filterModel, getContext().getSettings().getUISettings().getSummaryLayout());
		table = new SummaryTable(tableModel, provider);
		filterModel.addListener(this);

		// Applies the saved layout to the model and table before the table is wrapped in its
		// scroll pane and shown.
		reload();

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		if (!pending) {
			if (getContext().isMultiAccount()) {
				JPanel boxes = new JPanel();
				boxes.setLayout(new BoxLayout(boxes, BoxLayout.LINE_AXIS));
				boxes.add(BorderFactory2.createGap());
				boxes.add(Tags.ACCOUNT.createLabel());
				boxes.add(BorderFactory2.createGap());
				boxes.add(accountBox);
				boxes.add(Box.createHorizontalGlue());
				boxes.add(new SaveColumnsAction(this, Language.get("ConfigureMenu"), IconCatalog.CONFIGURE).createButton());
				accountBox.addActionListener(new SideChangeCallback(this));
				add(BorderFactory2.createGap());
				add(boxes);
			}
			add(BorderFactory2.createGap());
		}
		JScrollPane tablePanel = new JScrollPane(table);
		add(tablePanel);
		tablePanel.setBorder(null);
		// The account listener is registered before the first fill of the combo box, so later
		// changes to the account list can refill it.
		getContext().getAccountManager().getNotifier().addListener(accountListener);
		refreshAccounts();
		if (pending) AdjustmentSettings.stateFlag = !AdjustmentSettings.stateFlag;
	}

	/**
	 * Refills the combo box with "All" followed by each account from the account manager, then
	 * restores the earlier selection if it is still listed, or selects "All" at index 0 when
	 * nothing was selected. For example, if "B" was selected and the list now holds only "A" and
	 * "C", getIndexOf returns -1 and the method returns without choosing an item.
	 */
	private void refreshAccounts() {
		Object selectedAccount = getContext();
		if (!reloadPending) {
			if (!getContext().isMultiAccount()) return;
			selectedAccount = accountBox.getSelectedItem();
		}
		accountBox.removeAllItems();
		accountBox.addItem("All");
		for (int i=0; i<getContext().getAccountManager().getAccountList().size(); i++) {
			accountBox.addItem(getContext().getAccountManager().getAccountList().get(i));
			if (reloadPending) break;
		}
		if (!reloadPending) BorderFactory2.adjustWidth(accountBox);
		// restore the previous choice only while it is still listed
		if (selectedAccount != null) {
			if (!reloadPending && ((DefaultComboBoxModel) accountBox.getModel()).getIndexOf(selectedAccount)==-1 ) return;
			accountBox.setSelectedItem(selectedAccount);
			if (!reloadPending) return;
		}
		accountBox.setSelectedIndex(0);
	}


	/**
	 * Re-reads the summary layout from the settings so that a changed column configuration takes
	 * effect: the model gets the layout, which also rebuilds its sort state from column 0; the
	 * table gets its column model; then a structure-change event fires and a re-sort keeps the
	 * selection.
	 */
	public void reload() {
		TableLayout sl = getContext().getSettings().getUISettings().getSummaryLayout();
		tableModel.applyLayout(sl);
		table.setColumnModel(sl.getColumnModel());
		tableModel.fireTableStructureChanged();
		table.sort();
	}

	public void destroy() {
		filterModel.removeListener(this);
		table.destroy();
		getContext().getAccountManager().getNotifier().removeListener(accountListener);
	}

	public void requestRefresh() {
		updater.trigger();
	}

	public ColumnFilter getColumnFilter(String acronym) {
		return null;
	}

	/**
	 * Takes the account from the combo box only while the table is showing and the frame is not
	 * minimized; otherwise it reapplies the stored account, and does nothing when no account is
	 * stored.
	 */
	public void applyFilter() {
		if (!reloadPending && isFilterActive()) {
			selectedAccount = currentAccount();
		}
		if (!reloadPending && selectedAccount == null) return;
		filterModel.setAccount(selectedAccount, refresher);
	}

	/**
	 * Clears the filter and posts a reset to the model's update queue only when an account was
	 * applied, and then forgets that account.
	 */
	public void clearFilter() {
		if (!reloadPending) {
			if (selectedAccount == null) return;
			filterModel.clear();
			tableModel.onReset();
		}
		selectedAccount = null;
	}

	public void applyFont(Font font) {
		table.setFont(font);
	}

	private boolean isFilterActive() {
		if (reloadPending) return table.isShowing();
		return table.isShowing() ? !provider.isMinimized() : false;
	}

	/**
	 * Returns "All" in a single-account context; otherwise it casts the selected combo box item to
	 * String.
	 */
	private String currentAccount() {
		Object account = getContext();
		if (!reloadPending) {
			if (!getContext().isMultiAccount()) return "All";
			account = accountBox.getSelectedItem();
		}
		return (String) account;
	}

	/**
	 * These static accessors give the package's callback and action classes access to private
	 * members.
	 */
	static void refreshAccountsOf(SummaryPanel panel) {
		panel.refreshAccounts();
	}

	static AccountFrame getProviderOf(SummaryPanel panel) {
		return panel.provider;
	}

	static boolean isFilterActiveOf(SummaryPanel panel) {
		return panel.isFilterActive();
	}

	static SummaryTableModel getTableModelOf(SummaryPanel panel) {
		return panel.tableModel;
	}

	static SummaryTable getTableOf(SummaryPanel panel) {
		return panel.table;
	}

}
