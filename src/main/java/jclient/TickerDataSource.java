package jclient;

import java.awt.Rectangle;

import jclient.selectmenu.ContractMenuFlavour;

import trader.common.data.table.EmptyRow;

/**
 * The source of the rows of a ticker page: a symbol may be typed into a blank row or a ticker
 * row. The contract lookup menu then offers the symbol's types below the row; the definitions of
 * the type chosen go to the session's requester for the page at that row, which puts the first
 * contract in the row typed into (update) and the others below it.
 */
public class TickerDataSource implements trader.common.data.table.DataSource {

    private final OrderData page;

    public TickerDataSource(OrderData page) {
        this.page = page;
    }

    public boolean accepts(RowType row) {
        return row instanceof EmptyRow || row instanceof TickerRow;
    }

    /** Shows the contract lookup menu for the symbol typed into the row, below the row. */
    public void load(String symbol, RowType row) {
        AppContext context = AppContext.getInstance();
        int index = page.indexOf(row);
        MenuHost menu = new MenuHost(context.getDefaultRequester(), ContractMenuFlavour.DEFAULT);
        menu.setSearchText(symbol);
        menu.setDestinationCombo(new Locator(context.getOrderDataList().indexOf(page), index));
        CustomTable table = page.getTable();
        if (!menu.prepare() || !menu.hasItems() || table == null) {
            return;
        }
        Rectangle cell = table.getCellRect(Math.max(index, 0), 0, true);
        menu.show(table, cell.x, cell.y + cell.height);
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
