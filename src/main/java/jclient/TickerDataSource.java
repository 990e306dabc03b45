package jclient;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import jclient.selectmenu.ContractMenuFlavour;
import jclient.selectmenu.MenuCallback;
import jclient.selectmenu.RePredicate;

import jfix.ContractReply;
import jfix.ContractSpec;
import jfix.InstrumentType;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.common.data.table.EmptyRow;

/**
 * The source of the rows of a ticker page: a symbol may be typed into a blank row or a ticker
 * row. The symbol is looked up (MessageSender), and the contract lookup menu offers the types that
 * trade on it below the row; the definitions of the type chosen go to the session's requester for
 * the page at that row, which puts the first contract in the row typed into (update) and the
 * others below it.
 */
public class TickerDataSource implements trader.common.data.table.DataSource {

    private final OrderData page;

    public TickerDataSource(OrderData page) {
        this.page = page;
    }

    public boolean accepts(RowType row) {
        return row instanceof EmptyRow || row instanceof TickerRow;
    }

    /**
     * Looks the symbol typed into the row up, then shows the contract lookup menu below the row
     * with the types that trade on the symbol; a symbol the server does not know is offered to the
     * search by company name, or reported where there is none.
     */
    public void load(final String symbol, final RowType row) {
        AppContext.getInstance().getConfirmService().sendMessage(symbol, new MenuCallback() {
            public void onEvent(final Object reply) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        showMenu(symbol, row, ((ContractReply) reply).getContracts());
                    }
                });
            }
        });
    }

    private void showMenu(String symbol, RowType row, final ContractSpec[] specs) {
        AppContext context = AppContext.getInstance();
        CustomTable table = page.getTable();
        if (specs.length == 0 && !feature.company.CompanyFeature.getInstance().isEnabled()) {
            AdjustmentSettings.showMessage(table == null ? context.getMainFrame() : SwingUtilities.getWindowAncestor(table),
                    Language.get("RStkSDefReg_Inf"), symbol);
            return;
        }
        int index = page.indexOf(row);
        MenuHost menu = new MenuHost(context.getDefaultRequester(), ContractMenuFlavour.DEFAULT);
        menu.setSearchText(symbol);
        menu.setDestinationCombo(new Locator(context.getOrderDataList().indexOf(page), index));
        menu.setFilter(new RePredicate() {
            public boolean accepts(InstrumentType type) {
                for (int i = 0; i < specs.length; i++) {
                    if (specs[i].hasType(type)) {
                        return true;
                    }
                }
                return false;
            }
        });
        if (!menu.prepare() || !menu.hasItems() || table == null) {
            return;
        }
        Rectangle cell = table.getCellRect(Math.max(index, 0), 0, true);
        menu.show(table, cell.x, cell.y + cell.height);
    }

    /** Text typed into a header row (a ticker row without a contract) is its title; typed elsewhere it is a symbol. */
    public void setName(String name, RowType row) {
        if (row instanceof TickerRow && row.getLabel() != null && ((TickerRow) row).setSecName(name)) {
            page.rowChanged(row);
        } else {
            load(name, row);
        }
    }

    /** The row shows the instrument: a blank row gives way to a ticker row of it. */
    public void update(Instrument2 instrument, RowType row) {
        int index = page.indexOf(row);
        if (row instanceof TickerRow) {
            ((TickerRow) row).attachEc(instrument);
            page.rowChanged(row);
        } else if (index >= 0) {
            TickerRow ticker = new TickerRow(page);
            ticker.attachEc(instrument);
            page.removeRowAt(index);
            page.insertRow(index, ticker);
        }
    }
}
