package jclient;

import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

/**
 * The rows of the session's order pages as the main window shows them. A row is keyed by a
 * TableRowKey of the id of its page (row) and its index on the page (column); a locator names the
 * same place by page id and index. Orders that come in go to the first page that lists their
 * instrument, else to the main page; contracts added to the watch list become ticker rows.
 */
public class TickerModel {

    private final AppContext context;

    public TickerModel(AppContext context) {
        this.context = context;
    }

    private OrderData page(int pageId) {
        OrderDataList pages = context.getOrderDataList();
        return pageId >= 0 && pageId < pages.size() ? pages.get(pageId) : null;
    }

    /** The key of the row the locator names; null where its page or row is not there. */
    public TableRowKey findKey(Locator locator) {
        OrderData page = locator == null ? null : page(locator.getPageId());
        int index = locator == null ? -1 : locator.getIndex();
        return page != null && index >= 0 && index < page.getRowCount() ? new TableRowKey(locator.getPageId(), index) : null;
    }

    public TableRowKey find(Locator locator) {
        return findKey(locator);
    }

    public TableRowKey lookup(Locator locator) {
        return findKey(locator);
    }

    public TableRowKey findRow(Locator locator) {
        return findKey(locator);
    }

    /** The page with the id; null where there is none. */
    public OrderData findOrder(int pageId) {
        return page(pageId);
    }

    /** The id of the page: its place among the session's pages; -1 for a page not among them. */
    public int indexFor(Session page) {
        return context.getOrderDataList().indexOf(page);
    }

    public int indexOf(OrderData page) {
        return indexFor(page);
    }

    /** Makes the page one of the session's pages (once), so that its rows are found by its id. */
    public void register(OrderData page) {
        OrderDataList pages = context.getOrderDataList();
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    /** The page with the id, whose table shows it; null where there is none. */
    public OrderData getTable(int pageId) {
        return page(pageId);
    }

    /** The table of the page the user works in; null where it shows none. */
    public CustomTable getActiveTable() {
        OrderData page = context.getCurrentPage();
        return page == null ? null : page.getTable();
    }

    /** The page the user works in takes the column layout; its table is laid out again. */
    public void applyLayout(jcolumn.Layout layout) {
        OrderData page = context.getCurrentPage();
        if (page != null) {
            page.setLayout(layout);
        }
    }

    /** Ends the edit of a cell of the active table; false where the edited value is refused. */
    public boolean validate() {
        CustomTable table = getActiveTable();
        return table == null || !table.isEditing() || table.getCellEditor().stopCellEditing();
    }

    /** The page the user works in: the current page of the session. */
    public OrderData getActive() {
        return context.getCurrentPage();
    }

    /** The page the locator names; null where there is none. */
    public OrderData getSession(Locator locator) {
        return locator == null ? null : page(locator.getPageId());
    }

    /** The key of the place the locator names, whether or not a row stands there yet. */
    public TableRowKey getRowKey(Locator locator) {
        return new TableRowKey(locator.getPageId(), locator.getIndex());
    }

    /** The location of the key, as the order actions name it: page id and row index. */
    public DestinationComboHost tableFor(TableRowKey key) {
        return new DestinationComboHost(key.row, key.column);
    }

    /** What shows the popup menus of the rows of the session's tables. */
    public PopupMenuController popupManager() {
        return context.getPopupMenuController();
    }

    /** The row of the key; null where its page or row is not there. */
    public RowType getRow(TableRowKey key) {
        OrderData page = key == null ? null : page(key.row);
        return page != null && key.column >= 0 && key.column < page.getRowCount() ? page.getRow(key.column) : null;
    }

    /** Whether the row of the key is on its page. */
    public boolean isRowVisible(TableRowKey key) {
        return getRow(key) != null;
    }

    /** Selects the row of the key on its page, so that the page shows it. */
    public void showRow(TableRowKey key) {
        RowType row = getRow(key);
        if (row != null) {
            page(key.row).setSelectedRows(new RowType[] { row });
        }
    }

    /** Removes the row of the key from its page. */
    public void remove(TableRowKey key) {
        if (getRow(key) != null) {
            page(key.row).removeRow(key.column);
        }
    }

    /** The row of the key lost its contract (no definition was found): it lets go of its state. */
    public void invalidate(TableRowKey key) {
        RowType row = getRow(key);
        if (row != null) {
            row.release();
        }
    }

    /**
     * The row of the key takes the contract where it shows none yet; a row that holds a contract or
     * an order stays, and a ticker row of the contract is put after it; a key of no row of its page
     * (none selected) puts that row last on the page.
     */
    public void select(TableRowKey key, Instrument2 contract, jclient.page.OrderCreatorSource source) {
        RowType row = getRow(key);
        if (row instanceof AbstractRowType && row.getInstrument() == null && !row.hasOrder()) {
            ((AbstractRowType) row).attachEc(contract);
        } else if (contract != null && page(key.row) != null) {
            TickerRow added = new TickerRow(page(key.row));
            added.attachEc(contract);
            if (row == null) {
                page(key.row).addRow(added);
            } else {
                page(key.row).insertRow(key.column + 1, added);
            }
        }
    }

    /** The contract's data changed (such as its trading hours): each page shows its rows of it again. */
    public void refresh(Instrument2 instrument) {
        update(instrument);
    }

    /** Whether the row of the key holds an order or contract, so that it stays. */
    public boolean isReferenced(TableRowKey key) {
        RowType row = getRow(key);
        return row != null && (row.hasOrder() || row.getInstrument() != null);
    }

    /** The session's selection, which follows the focused table. */
    public SelectionModel getSelectionModel() {
        return context.getSelectionManager().getSelection();
    }

    /** The table or panel whose selection counts now; null where none has the focus. */
    public SelectionProvider getSelection() {
        return getSelectionModel().getFocusedSelectable();
    }

    /** Puts a ticker row of the instrument on the page the locator names (the main page where none is named). */
    public void add(Instrument2 instrument, Locator at) {
        OrderData page = page(at == null ? 0 : at.getPageId());
        if (page == null) {
            return;
        }
        TickerRow row = new TickerRow(page);
        row.attachEc(instrument);
        page.addRow(row);
    }

    /**
     * Puts a ticker row of the instrument on the key's page at the key's index (last where the
     * index is past the end); nothing where the page is not there. The source names where the
     * contract was picked; the row is the same for every source.
     */
    public void add(TableRowKey key, Instrument2 instrument, DefinitionSource source) {
        OrderData page = key == null ? null : page(key.row);
        if (page == null || instrument == null) {
            return;
        }
        TickerRow row = new TickerRow(page);
        row.attachEc(instrument);
        page.insertRow(key.column, row);
    }

    /** Puts a ticker row of the session's instrument of the contract at the key, as add(TableRowKey, Instrument2, DefinitionSource). */
    public void add(TableRowKey key, elrelin.Contract contract, DefinitionSource source) {
        add(key, contract == null ? null : context.getInstruments().lookup(contract), source);
    }

    /** Puts a ticker row of the instrument on the main page. */
    public void add(Instrument2 instrument) {
        add(instrument, null);
    }

    /** The actions of the main window's tabs, which the book's popup menus bring up to date as they show. */
    public TabActions getActions() {
        return AppContext.getMainWindow().getActions();
    }

    /** The data of the instrument changed: each page shows its rows of the instrument again. */
    public void update(Instrument2 instrument) {
        OrderDataList pages = context.getOrderDataList();
        for (int i = 0; i < pages.size(); i++) {
            OrderData page = pages.get(i);
            for (int j = 0; j < page.getRowCount(); j++) {
                RowType row = page.getRowAt(j);
                if (row != null && row.getInstrument() == instrument) {
                    page.rowChanged(row);
                }
            }
        }
    }

    /**
     * Lists the order on the first page with a ticker row of its instrument, else on the first
     * with an order of it (an orders page lists every order), else on the main page.
     */
    public void addOrder(Order order) {
        OrderDataList pages = context.getOrderDataList();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < pages.size(); i++) {
                if (pass == 0 ? pages.get(i).findTickerRow(-1, order.getInstrument()) != null
                        : pages.get(i).containsContract(order.getInstrument())) {
                    pages.get(i).addOrder(order);
                    return;
                }
            }
        }
        if (!pages.isEmpty()) {
            pages.get(0).addOrder(order);
        }
    }
}
