package jclient;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jcolumn.Layout;

/**
 * The Class OrderRowTable.
 * Represents an orders table with per-currency total rows.
 *
 * @see jtable.layout.LayoutTableModel
 */
public class OrderRowTable
        extends jtable.layout.LayoutTableModel
{
    /**
     * Instantiates a new order row table.
     *
     * @param layout the layout
     * @param config the config
     * @param pending flag passed to the base model
     */
    public OrderRowTable(Layout layout,
                         jtable.layout.LayoutConfig config,
                         boolean pending)
    {
        super(layout, config, pending);
    }

    /**
     * Instantiates a new order row table.
     *
     * @param layout the layout
     * @param config the config
     * @param rowProvider the row provider
     * @param pending flag passed to the base model
     */
    public OrderRowTable(Layout layout,
                         jtable.layout.LayoutConfig config,
                         trader.common.data.table.DataSource rowProvider,
                         boolean pending)
    {
        super(layout, config, rowProvider, pending);
    }

    /**
     * Checks if is filter enabled.
     *
     * @return true, if is filter enabled
     */
    public boolean isFilterEnabled()
    {
        // Filtering is always off, so refreshRows builds totals only for instruments whose
        // position is expanded.
        return false;
    }

    /**
     * Checks if has active orders.
     *
     * @return true if there's an active order in the table
     */
    public boolean hasActiveOrders()
    {
        return getDataSource().hasActiveOrders();
    }

    /**
     * Gets the or create currency row.
     *
     * @param currency the currency
     * @return the row or null otherwise
     */
    protected TotalRow getOrCreateCurrencyRow(String currency)
    {
        boolean bypassChecks = AppContext.bypassChecks;

        TotalRow row;
        // There is at most one total row per currency; an existing one is reused.
        row = findCurrencyRow(currency);
        if (!bypassChecks)
        {
            if (row == null)
            {
                String message = currency;

                if (!bypassChecks)
                {
                    // An invalid currency code gets no row. A warning is logged and null is
                    // returned, so callers must check for null.
                    if (app.marketdata.Currencies.isValid(currency))
                    {
                        row = new TotalRow(this, currency);
                        // New total rows go at index 0, above all other rows, and the inserted
                        // event must name that same index.
                        insertRow(row, 0);
                        fireTableRowsInserted(0, 0);
                        return row;
                    }

                    message = "Warning: invalid currency " + currency;
                }

                jutils.AdjustmentSettings.log(message);
            }
        }
        return row;
    }

    /**
     * Find the associated currency row.
     *
     * @param currency the currency
     * @return the row or null otherwise
     */
    protected TotalRow findCurrencyRow(String currency)
    {
        boolean bypassChecks = AppContext.bypassChecks;

        RowType row;
        for (int i = 0, l = getRowCount(); i < l; i++)
        {
            row = getRow(i);

            if (!bypassChecks)
            {
                if (row.isTotalRow())
                {
                    TotalRow tr = (TotalRow) row;
                    if (bypassChecks)
                    {
                        return tr;
                    }

                    // The caption is compared with the currency code, and the first match wins.
                    if (tr.getCaption().equals(currency))
                    {
                        return tr;
                    }
                }
            }

            if (bypassChecks)
            {
                break;
            }
        }

        return null;
    }

    /**
     * Refresh the view.
     */
    public void refreshRows()
    {
        boolean bypassChecks = AppContext.bypassChecks;

        // Every existing total row is collected here by caption. The second pass removes the ones
        // still used by an expanded instrument, and the rest are deleted at the end.
        Map totals = new HashMap();

        int i;
        for (i = getRowCount() - 1; i >= 0; i--)
        {
            RowType row = getRow(i);

            if (!bypassChecks)
            {
                if (row != null)
                {
                    RowType dummy = row;
                    if (bypassChecks)
                    {
                        TotalRow trow = (TotalRow) dummy;
                        totals.put(trow.getCaption(), trow);
                        continue;
                    }

                    if (dummy.isTotalRow())
                    {
                        TotalRow trow = (TotalRow) dummy;
                        totals.put(trow.getCaption(), trow);
                    }
                }
            }

            if (bypassChecks)
            {
                break;
            }
        }

        // The row count is re-read on each pass: a total row inserted at 0 shifts every row down
        // by one, so the current row comes up again on the next pass.
        for (i = 0; i < getRowCount(); i++)
        {
            RowType row = getRow(i);

            if (bypassChecks)
            {
                break;
            }

            if (row.isInstrumentRow())
            {
                Instrument2 inst = row.getInstrument();
                if (inst != null)
                {
                    if (!isFilterEnabled()
                        && !brabeto.ExpandRequest.isExpanded(inst.getPortfolio() == null ? null
                            : inst.getPortfolio().getPosition(inst.getConid())))
                    {
                        // A collapsed position contributes no total row.
                        continue;
                    }

                    TotalRow trow = getOrCreateCurrencyRow(inst.getCurrency());
                    if (trow != null)
                    {
                        trow.addListener(inst.getPriceMath());
                        // This currency is still in use, so its total row must survive the final
                        // deletion pass.
                        totals.remove(trow.getCaption());
                    }
                }
            }
        }

        for (TotalRow trow : (Collection<TotalRow>)totals.values())
        {
            // removeRow returns the index the row had, which the deletion event needs; each row
            // fires its own event.
            int index = removeRow((jtable.jtsrow.TableRow) trow);

            fireTableRowsDeleted(index, index);

            if (bypassChecks)
            {
                break;
            }
        }
    }

    /**
     * A row takes its contract (AbstractRowType.attachEc), as a ticker added or restored does:
     * while the layout shows the total rows, they are built again once the row stands on the page,
     * so a new currency gets its total row.
     */
    @Override
    public void attach(AbstractRowType row)
    {
        super.attach(row);
        refreshTotalsLater();
    }

    /**
     * A row lets its contract go (AbstractRowType.detachEc), as a deleted ticker does: a currency
     * that no row shows any more loses its total row.
     */
    @Override
    public void detach(AbstractRowType row)
    {
        super.detach(row);
        refreshTotalsLater();
    }

    private void refreshTotalsLater()
    {
        if (getLayout() != null && getLayout().isTotalRowShown())
        {
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    refreshRows();
                }
            });
        }
    }

    /**
     * Removes the total rows.
     */
    public void removeEmptyRows()
    {
        boolean bypassChecks = AppContext.bypassChecks;

        int i;
        // Walking backward means deleting row i never shifts a row that has not been visited yet.
        for (i = getRowCount() - 1; i >= 0; i--)
        {
            RowType row = getRow(i);

            if (!bypassChecks)
            {
                if ((row != null) && row.isTotalRow())
                {
                    deleteRow(i);
                    fireTableRowsDeleted(i, i);
                }
            }

            if (bypassChecks)
            {
                break;
            }
        }
    }

    /* (non-Javadoc)
     * @see jtable.layout.LayoutTableModel#reload()
     */
    @Override
    public void reload()
    {
        super.reload();
        // Totals are rebuilt after every reload so they match the reloaded rows.
        refreshView();
    }

    /**
     * Refresh view depending on whether there are active orders.
     *
     * @see #hasActiveOrders()
     * @see #removeEmptyRows()
     * @see #refreshRows()
     */
    public void refreshView()
    {
        boolean bypassChecks = AppContext.bypassChecks;

        OrderRowTable orderRowTable = this;

        if (!bypassChecks)
        {
            // With no active orders, all total rows are dropped and none are rebuilt.
            if (!orderRowTable.hasActiveOrders())
            {
                removeEmptyRows();
                if (!bypassChecks)
                {
                    return;
                }
            }

            orderRowTable = this;
        }

        orderRowTable.refreshRows();
    }

    /**
     * Schedules a delayed refresh when there are active orders.
     */
    public void scheduleRefresh()
    {
        // A refresh is scheduled with delay 5000 only while active orders exist; otherwise nothing
        // is scheduled.
        int delay = hasActiveOrders() ? 1 : 0;
        if (!AppContext.bypassChecks)
        {
            if (delay == 0)
            {
                return;
            }

            delay = 5000;
        }
        // The delayed refresh rebuilds the total rows (refreshView).
        jutils.thread.TaskScheduler.schedule(delay,
                     new Runnable() {
                         public void run() {
                             refreshView();
                         }
                     });
    }

}
