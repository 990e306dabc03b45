package jalrorio.proxy;

import javax.swing.JFrame;

import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderData;
import jclient.TableRowKey;
import jclient.page.OrderCreatorSource;

/**
 * Applies contract changes to a chosen table row and keeps account/view state in sync.
 *
 * <p>Resolves the row either from the explicit {@link Locator} or from the account handler's
 * current row, marks the row selected, and updates the account handler to match. It then
 * refreshes the details account to reflect the selected account.</p>
 */
public class ContractProxy extends StrategyProxy {

    /** Target row locator for applying contract selections. */
    private final Locator locator;
    /** Lazily resolved table row used for subsequent UI updates. */
    private TableRowKey tableRow = null;

    /**
     * Returns the current contract locator.
     *
     * @return locator for the target table row
     */
    public Locator getLocator() {
        return locator;
    }

    /**
     * Resolves the table row for the locator or the account handler's current row.
     *
     * @return table row descriptor
     */
    private TableRowKey getTableRow() {
        // The locator lookup is retried on each call while it yields null. Once a row is found it
        // is cached.
        if (tableRow == null) {
            tableRow = session().getOrderRepository().findRow(locator);
        }
        if (tableRow == null) {
            // The fallback row from the account handler is cached as well, so later calls keep it
            // even if the locator becomes resolvable.
            OrderData order = session().getOrderRepository().findOrder(
                    session().getAccountHandler().getRow());
            tableRow = new TableRowKey(session().getAccountHandler().getRow(), order.getRowIndex());
        }
        // Every access marks the row selected, including the access from applyAccount.
        tableRow.setSelected(true);
        return tableRow;
    }

    /**
     * Creates a proxy for a specific row locator and main frame.
     *
     * @param mainFrame UI frame that owns the dialogs
     * @param locator target row locator
     */
    public ContractProxy(JFrame mainFrame, Locator locator) {
        super(mainFrame);
        this.locator = locator;
    }

    /**
     * Applies the contract to the resolved order row and selection model.
     *
     * @param contract resolved combo contract
     */
    @Override
    public void applyContract(Instrument2 contract) {
        session().getUi().getSelectionModel().select(getTableRow(), contract,
                (OrderCreatorSource) null);
    }

    /**
     * Updates the account handler to match the selected row.
     */
    @Override
    protected void applyAccount() {
        TableRowKey row = getTableRow();
        if (row != null) {
            // The column is synced only when the account handler is already on this proxy's row.
            if (session().getAccountHandler().getRow() == row.row) {
                session().getAccountHandler().setColumn(row.column);
            }
        }
    }

    /**
     * Refreshes the UI to reflect the selected account.
     */
    @Override
    protected void refreshView() {
        session().getUi().getDetails().setAccount(session().getAccountHandler().getSelectedAccount());
    }
}
