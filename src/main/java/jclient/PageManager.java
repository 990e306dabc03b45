package jclient;

import belvalio.AbstractContent;

import trader.tab.TabFrame;
import trader.tab.TabLayoutStrategy;

/**
 * The order pages of the session as the restored contents add and fill them: a page joins the
 * session's pages and is known by its id (its place among them); a row of a page is named by a
 * TableRowKey of the page id (row) and the row index (column), which a locator names the same way.
 * As the account handler it tells the page and row the account of orders is chosen on.
 */
public class PageManager {

    private final AppContext context;

    public PageManager(AppContext context) {
        this.context = context;
    }

    /**
     * The page of the content joins the session's pages; with a frame it is shown there, as a tab
     * of tickers where the placement puts it.
     *
     * @return the id of the page, or -1 where there is no page to add
     */
    public int addPage(OrderData page, TabFrame frame, AbstractContent content, TabLayoutStrategy placement) {
        if (page == null) {
            return -1;
        }
        context.getOrderRegistry().register(page);
        if (frame != null) {
            TickersPage tab = new TickersPage(context, content, page);
            // in the font of the settings (the view options)
            tab.setTabFont(context.getFontManager().loadBaseFont());
            frame.addPage(tab, placement != null ? placement : TabLayoutStrategy.topPlacement);
        }
        return context.getOrderDataList().indexOf(page);
    }

    /**
     * Makes a page of the name and adds it to the session's pages, as a page of the frame (none:
     * the current main window, where there is one) where the placement puts it.
     *
     * @param mode the mode of the page (6 for an order page)
     * @param columns the column set of the page, encoded (jcolumn.ColumnCodec)
     * @param readOnly whether the page is locked against edits
     * @return the id of the page, or -1 where it was not added
     */
    public int createPage(String name, Object type, Object filter, int mode, String columns, boolean readOnly,
            belvalio.ShowOrderType showOrders, jalrotor.AccountSelection account, TabLayoutStrategy placement,
            TabFrame frame) {
        OrderData page = OrderData.create(name, type, filter, null, jcolumn.ColumnCodec.decode(columns), null, null,
                account, null, null);
        page.setMode(mode);
        page.setShowOrderType(showOrders);
        page.setLocked(readOnly);
        int id = addPage(page, frame != null ? frame : AppContext.getMainFrame(), null, placement);
        // shown in its frame, the new page is the one worked in: an import's header rows go there
        context.pageTracker().setActivePage(page.pageKey());
        return id;
    }

    /** Where the next row of the page with the id goes: after its rows; -1 where there is no such page. */
    public int getPage(int pageId) {
        OrderData page = context.getOrderRegistry().findOrder(pageId);
        return page == null ? -1 : page.getRowInsertIndex();
    }

    /**
     * A ticker row goes to the place of the key; rows left out before it (blank entries) stay
     * empty rows, so that each row keeps the index it was saved at.
     */
    public void addRow(TableRowKey key) {
        OrderData page = context.getOrderRegistry().findOrder(key.row);
        if (page == null || key.column < 0) {
            return;
        }
        if (key.column > page.getRowCount()) {
            page.addEmptyRows(key.column - page.getRowCount());
        }
        page.insertRow(key.column, new TickerRow(page));
    }

    /** The location of the row of the key: its page, the row there and its index. */
    public Locator getRow(TableRowKey key) {
        OrderData page = context.getOrderRegistry().findOrder(key.row);
        Object row = page == null || key.column >= page.getRowCount() ? null : page.getRow(key.column);
        return new DestinationComboHost(key.row, row, key.column, false);
    }

    /** The id of the page the user works in; -1 while there is none. */
    public int getCurrentPage() {
        OrderData page = context.getCurrentPage();
        return page == null ? -1 : context.getOrderDataList().indexOf(page);
    }

    /** The id of the page the account of orders is chosen on: the page the user works in. */
    public int getRow() {
        return getCurrentPage();
    }

    /** The row at the index of the page the user works in becomes its selected row. */
    public void setColumn(int index) {
        OrderData page = context.getCurrentPage();
        if (page != null && index >= 0 && index < page.getRowCount()) {
            page.setSelectedRows(new RowType[] { page.getRow(index) });
        }
    }

    /** The account chosen for the orders of the session. */
    public String getSelectedAccount() {
        return context.getSelectedAccount();
    }

    /** Whether the page the user works in lists the pending orders. */
    public boolean onPendingPage() {
        OrderData page = context.getCurrentPage();
        return page != null && page.isPendingPage();
    }
}
