package jclient;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A page that lists orders beside its rows: the pending orders, completed orders or the orders
 * of a panel. Each order change is shown again.
 */
public class OrderData extends Session {

    private final List orders = new ArrayList();
    private final DisplaySettings displaySettings = new DisplaySettings();

    /**
     * @param layout the columns the page shows
     * @param tableMode how the table of the page is laid out
     * @param tradingView whether the page is part of a trading view
     */
    public OrderData(Object layout, Object tableMode, boolean tradingView) {
        super(layout, tableMode, tradingView);
    }

    private OrderData subPage;
    private OrderData parent;

    /** The page shown within this one, which takes its actions; null without one. */
    public OrderData getSubPage() {
        return subPage;
    }

    /** Shows the page within this one; null takes it away. */
    public void setSubPage(OrderData page) {
        if (subPage != null) {
            subPage.parent = null;
        }
        subPage = page;
        if (page != null) {
            page.parent = this;
        }
    }

    /** The page that shows this one within it; null for a page of its own. */
    public OrderData parentPage() {
        return parent;
    }

    /**
     * Adds a ticker row of the contract with the id to the page, selected where asked: at once
     * for a contract the session knows, else once its definition (on any exchange) has come;
     * the definition names the type, so the type given is not asked for.
     */
    public void addTicker(int conid, jfix.InstrumentType type, final boolean select) {
        Instrument2 known = context.getInstruments().getInstrument(conid);
        if (known != null) {
            addTicker(known, select);
            return;
        }
        AppContext.getContractService().requestSecDefForConid(conid, "ANYEXCH", "Ticker", new SelectionHandler() {
            public void handle(elrelin.SecurityDefinition definition, AppContext app, UpdateContext update) {
                if (definition.getContracts().size() > 0) {
                    addTicker(context.getInstruments().lookup((elrelin.Contract) definition.getContracts().get(0)), select);
                }
            }
        });
    }

    /**
     * Adds a ticker row of the contract with the id, selected where asked, for a contract the
     * session knows; a contract it does not know yet goes to the listener, which asks for the
     * definitions of many such contracts together.
     */
    public void addTicker(int conid, jfix.InstrumentType type, UpdateMode unknown, boolean select) {
        Instrument2 known = context.getInstruments().getInstrument(conid);
        if (known != null) {
            addTicker(known, select);
        } else {
            unknown.onExchangeId(conid, type);
        }
    }

    private void addTicker(Instrument2 instrument, boolean select) {
        // a portfolio page shows each contract once
        if (isPortfolioPage() && findTickerRow(-1, instrument) != null) {
            return;
        }
        TickerRow row = new TickerRow(this);
        row.attachEc(instrument);
        addRow(row);
        if (select) {
            setSelectedRows(new RowType[] { row });
        }
    }

    /**
     * Puts a header row (a ticker row that only shows the text) at the index; in place of a
     * blank row there when replace is set (a restored page fills the blank rows it was made
     * with), else before the row there.
     */
    public void insertHeader(int index, String text, boolean replace) {
        TickerRow header = new TickerRow(this);
        header.setSecName(text);
        if (replace && index < getRowCount() && getRowAt(index) instanceof trader.common.data.table.EmptyRow) {
            removeRowAt(index);
        }
        insertRow(index, header);
    }

    /** Flags every row of the page, or with false clears the flag of each. */
    public void setFlagged(boolean flagged) {
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            if (row != null && flagged) {
                row.setSelected(true);
            } else if (row != null) {
                row.clearFlag();
            }
        }
    }

    /**
     * Puts a new header row, with no text yet, above the selected row of the page's table, or
     * after the last row when none is selected.
     */
    public void onCreateHeaderRow() {
        int index = getTable() == null ? -1 : getTable().getSelectedRow();
        insertHeader(index < 0 ? getRowCount() : index, "", false);
    }

    /**
     * The total row item of the page's menu: shows the total row of the page's layout, or hides
     * it when it is shown; the table is laid out again.
     */
    public void onArbCombo() {
        jcolumn.Layout layout = getLayout();
        if (layout != null) {
            layout.setTotalRowShown(!layout.isTotalRowShown());
            fireTableStructureChanged();
        }
    }

    // ---- what the page kinds change (the portfolio page overrides these)

    private boolean showingAllAccounts;

    /** Whether the page shows the positions of all accounts, not only the current account's. */
    public boolean isShowingAllAccounts() {
        return showingAllAccounts;
    }

    public void setShowingAllAccounts(boolean all) {
        showingAllAccounts = all;
    }

    /** Puts a ticker row of the instrument at the index, at the level given (0 for a top row). */
    public TickerRow insertTicker(int index, Instrument2 instrument, int level) {
        TickerRow row = new TickerRow(this);
        row.attachEc(instrument);
        row.setLevel(level);
        insertRow(index, row);
        return row;
    }

    public TickerRow insertTicker(int index, Instrument2 instrument) {
        return insertTicker(index, instrument, 0);
    }

    /** The first row that lines may be put in: the pinned and total rows at the top stay. */
    public int getFirstEditableRow() {
        int index = 0;
        while (index < getRowCount() && (getRowAt(index).isPinned() || getRowAt(index).isTotal())) {
            index++;
        }
        return index;
    }

    /** The page's row that shows the data row; null where the page shows none. */
    public RowType rowOf(trader.common.data.table.DataRow data) {
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            if (row != null && data != null && row.getTableData() == data) {
                return row;
            }
        }
        return null;
    }

    /** Shows the rows again; with force they are sorted anew first. */
    public void refreshRows(boolean force) {
        if (force) {
            resortRows();
        }
        fireTableDataChanged();
    }

    /** Whether the page takes the order among its rows: every order, unless the page is locked. */
    public boolean acceptsOrder(Order order) {
        return !isLocked();
    }

    /** The rows of the page were rebuilt: the table shows them anew. */
    public void rowsRebuilt() {
        fireTableDataChanged();
    }

    /** The row changed; with all, the rows below it changed too, so every row shows again. */
    protected void updateRow(RowType row, boolean all) {
        if (all) {
            fireTableDataChanged();
        } else {
            rowChanged(row);
        }
    }

    /** The position in a contract changed: the rows of that contract show again. */
    public void positionChanged(brabeto.ExpandRequest position) {
        for (int i = 0; position != null && i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            if (row != null && row.getOrder() != null && row.getOrder().getConid() == position.getConid()) {
                rowChanged(row);
            }
        }
    }

    /**
     * Selects the row at the index in the page and its table; with extend it joins the rows
     * selected already. The group names the row's group as the selector saw it; the page keeps none.
     */
    public void selectRowAt(int index, String group, boolean extend) {
        RowType row = getRowAt(index);
        if (row == null) {
            return;
        }
        RowType[] current = extend ? getSelectedRows() : new RowType[0];
        RowType[] selection = new RowType[current.length + 1];
        System.arraycopy(current, 0, selection, 0, current.length);
        selection[current.length] = row;
        setSelectedRows(selection);
        if (getTable() != null) {
            if (extend) {
                getTable().addRowSelectionInterval(index, index);
            } else {
                getTable().setRowSelectionInterval(index, index);
            }
        }
    }

    /** Scrolls the page's table to the first row of the contract id. */
    public void scrollTo(int conid) {
        for (int i = 0; getTable() != null && i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            if (row != null && row.getOrder() != null && row.getOrder().getConid() == conid) {
                getTable().scrollRectToVisible(getTable().getCellRect(i, 0, true));
                return;
            }
        }
    }

    /** A row put straight into the page's rows (a lot row below its position) shows its data. */
    public void registerRow(RowType row) {
        row.refresh();
    }

    /** A row taken straight out of the page's rows lets go of its resources. */
    public void unregisterRow(Object row) {
        if (row instanceof RowType) {
            ((RowType) row).release();
        }
    }

    public List getOrders() {
        return orders;
    }

    /**
     * Lists the order and its attached orders; a page that takes it (acceptsOrder) shows it in a
     * row of its own (orderAdded). The page follows the order's changes (OrderObserver), and the orders table
     * shown with the page hears of it (onOrderUpdate).
     */
    public void addOrder(Order order) {
        if (acceptsOrder(order)) {
            orderAdded(order);
        }
        if (!orders.contains(order)) {
            orders.add(order);
        }
        order.addOrderObserver(orderObserver);
        onOrderUpdate(order);
        // its attached orders stand in its row group
        for (int i = 0; i < order.getChildCount(); i++) {
            if (!orders.contains(order.getChild(i))) {
                addOrder(order.getChild(i));
            }
        }
    }

    /** Moves the page's orders that become active to the pending pages, where the page asks so. */
    private final OrderObserver orderObserver = new OrderObserver(this);

    /** Lists an order for its instrument. */
    public void addOrder(Instrument2 instrument, Order order) {
        if (order.getInstrument() != instrument) {
            order.setInstrument(instrument);
        }
        addOrder(order);
    }

    public boolean containsContract(Instrument2 instrument) {
        for (Iterator it = orders.iterator(); it.hasNext(); ) {
            if (((Order) it.next()).getInstrument() == instrument) {
                return true;
            }
        }
        return false;
    }

    /** Drops every order of the contract id, and its row. */
    public void removeConid(int conid) {
        boolean removed = false;
        for (Iterator it = orders.iterator(); it.hasNext(); ) {
            Order order = (Order) it.next();
            if (order.getConid() == conid) {
                it.remove();
                order.removeOrderObserver(orderObserver);
                removeRowFor(order);
                removed = true;
            }
        }
        if (removed) {
            fireTableDataChanged();
        }
    }

    /** The first row of an instrument with the symbol; null where the page has none. */
    public RowType findRow(String symbol) {
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            Instrument2 instrument = row == null ? null : row.getOrder();
            if (instrument != null && instrument.getSymbol() != null && instrument.getSymbol().equals(symbol)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The row of the order with the id: the page row whose order it is, else its place in the
     * page's orders; -1 when the page has neither.
     */
    public int findRow(Long orderId) {
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            Order order = row == null ? null : row.getSecurity();
            if (order != null && order.getId().equals(orderId)) {
                return i;
            }
        }
        for (int i = 0; i < orders.size(); i++) {
            if (((Order) orders.get(i)).getId().equals(orderId)) {
                return i;
            }
        }
        return -1;
    }

    /** Orders in the order they were made: by their order ids. */
    private static final Comparator ORDER_COMPARATOR = new Comparator() {
        public int compare(Object a, Object b) {
            long first = ((Order) a).getOrderId();
            long second = ((Order) b).getOrderId();
            return first < second ? -1 : first == second ? 0 : 1;
        }
    };

    /** Where the rows of the page's orders are built from (see SortedRefreshTask): the page's own orders. */
    static OrderData getOrderSource(OrderData page) {
        return page;
    }

    /** The orders the page lists, as a book. */
    public Book getOrderBook() {
        return new Book();
    }

    public class Book {
        /** The page's orders, in the order they were listed. */
        public Order[] getOrders() {
            return (Order[]) orders.toArray(new Order[orders.size()]);
        }
    }

    static Comparator getOrderComparator() {
        return ORDER_COMPARATOR;
    }

    /** Adds a row for the order to the page; with forceReload the order's views are told first. */
    static void addOrderRow(OrderData page, Order order, boolean forceReload) {
        if (forceReload) {
            order.reload();
        }
        page.addRow(new trader.common.data.table.OrderRow(page, order));
    }

    /**
     * An order the page takes: the page lists it and shows it in a row under its contract's ticker
     * row, after the rows of that contract there (TicketOrderSorter keeps them together); a
     * contract the page shows no ticker row of gets one at the end.
     */
    public void orderAdded(Order order) {
        if (!orders.contains(order)) {
            orders.add(order);
        }
        Instrument2 instrument = order.getInstrument();
        if (instrument == null || rowOf(order) != null) {
            return;
        }
        TickerRow ticker = findTickerRow(-1, instrument);
        if (ticker == null) {
            ticker = insertTicker(getRowCount(), instrument);
        }
        int index = indexOf(ticker) + 1;
        while (index < getRowCount() && getRowAt(index).getOrder() == instrument
                && (getRowAt(index).isCollapsible() || getRowAt(index).isSortable())) {
            index++;
        }
        insertRow(index, new trader.common.data.table.OrderRow(this, order, instrument));
    }

    /** An order gone from where the page lists from: the page drops it and its row. */
    public void orderRemoved(Order order) {
        order.removeOrderObserver(orderObserver);
        if (orders.remove(order) | removeRowFor(order)) {
            fireTableDataChanged();
        }
    }

    /** A working order of the history is listed and shown again. */
    public void showOrder(Order order) {
        orderUpdated(order);
        super.showOrder(order);
    }

    /** A completed order of the history stays listed, as done. */
    public void archiveOrder(Order order) {
        orderUpdated(order);
        super.archiveOrder(order);
    }

    /** An order gone from the history leaves the page's orders and rows. */
    public void removeOrder(Order order) {
        orderRemoved(order);
        super.removeOrder(order);
    }

    /** A changed order is shown again. */
    public void orderUpdated(Order order) {
        if (!orders.contains(order)) {
            orders.add(order);
        }
        fireTableDataChanged();
    }

    /** How the page shows its values: the price, size and time formats and the colour scheme. */
    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    public void setPriceFormat(String format) {
        displaySettings.priceFormat = format;
        fireTableDataChanged();
    }

    public void setSizeFormat(String format) {
        displaySettings.sizeFormat = format;
        fireTableDataChanged();
    }

    public void setTimeFormat(String format) {
        displaySettings.timeFormat = format;
        fireTableDataChanged();
    }

    /** The formats a page shows its values in, and its colour scheme; null where none is chosen. */
    public static class DisplaySettings {

        private String priceFormat;
        private String sizeFormat;
        private String timeFormat;
        private String colorScheme;

        public String getPriceFormat() { return priceFormat; }
        public String getSizeFormat() { return sizeFormat; }
        public String getTimeFormat() { return timeFormat; }
        public String getColorScheme() { return colorScheme; }
        public void setColorScheme(String scheme) { colorScheme = scheme; }
    }

    /**
     * The column rules of the page: which columns its rows show (trader.common.layoutrule). A page
     * of orders and tickers has the default ticker rule.
     */
    public List getColumnRules() {
        return trader.common.layoutrule.ColumnRules.defaultsFor(false);
    }

    // ---- the settings a saved page keeps (belvalio.MainContent stores and restores them)

    private Object sorting;
    private Object grouping;
    private jcolumn.ColumnCodec columns = jcolumn.ColumnCodec.DEFAULT;
    private belvalio.CompletedOrderSettings completedOrders;
    private int rowHeight;

    /**
     * A page made from saved settings: its name, kind (table mode), filter text, sorting, column
     * set, layout, grouping, account, options and the filter of its completed orders.
     */
    public static OrderData create(String name, Object type, Object filter, Object sorting, jcolumn.ColumnCodec columns,
            Object layout, Object grouping, jalrotor.AccountSelection account, Object options,
            belvalio.CompletedOrderSettings completed) {
        jcolumn.ColumnCodec set = columns == null ? jcolumn.ColumnCodec.DEFAULT : columns;
        Object own = layout;
        if (!(own instanceof jcolumn.Layout)) {
            // a page saved without a layout of its own shows the columns of its column set
            jcolumn.Layout columnsLayout = set.createLayout();
            columnsLayout.initialize(AppContext.getInstance());
            own = columnsLayout;
        } else {
            // a layout read from the settings gets its columns laid out for the session
            ((jcolumn.Layout) own).initialize(AppContext.getInstance());
        }
        // a page of all orders or a portfolio page is made again as one, by its table mode
        OrderData page = type == jtable.layout.TableMode.b ? new jclient.page.AllOrdersPage((jcolumn.Layout) own)
                : type == jtable.layout.TableMode.c ? new jclient.page.PortfolioPage(portfolio.PortfolioKind.a, (jcolumn.Layout) own)
                : new OrderData(own, type, true);
        page.setDataSource(new TickerDataSource(page));
        page.setPageName(name);
        page.setFilterText(filter == null ? null : String.valueOf(filter));
        page.sorting = sorting;
        page.columns = set;
        page.grouping = grouping;
        page.setAccount(account == null || account.isAll() ? null : account.getDisplayName());
        if (options instanceof Session.Options) {
            page.getOptions().setGrouped(((Session.Options) options).isGrouped());
        } else if (options instanceof Integer) {
            // as a saved page keeps them: 1 grouped, 2 locked
            page.getOptions().setGrouped((((Integer) options).intValue() & 1) != 0);
            page.setLocked((((Integer) options).intValue() & 2) != 0);
        }
        page.completedOrders = completed;
        return page;
    }

    /** The kind of the page: its table mode. */
    public Object getType() { return getTableMode(); }

    /** The filter of the page: its filter text. */
    public Object getFilter() { return getFilterText(); }

    /** How the rows were sorted when the page was saved; null for the order they came in. */
    public Object getSorting() { return sorting; }

    /** The column the page is sorted by (a saved column number, else the page's first sort column); -1 for none. */
    public int getSortKey() {
        return sorting instanceof Integer ? ((Integer) sorting).intValue() : getInitialSortColumn();
    }

    /** The column set of the page, as a saved page names it. */
    public jcolumn.ColumnCodec getColumnSet() { return columns; }

    /** The layout of the page, as a saved page keeps it. */
    public LayoutSettings getLayoutSettings() { return new LayoutSettings(); }

    public class LayoutSettings {
        public Object getLayout() { return getLayoutSpec(); }

        /** A page with columns of its own shows its header panel. */
        public boolean isEnabled() { return OrderData.this.getLayout() != null; }
    }

    /** How the rows of the page are grouped, as a saved page keeps it. */
    public GroupSettings getGroupSettings() { return new GroupSettings(); }

    public class GroupSettings {
        public Object getGrouping() { return grouping; }
    }

    /** The height of the page's rows in pixels; 0 for the table's own. */
    public int getRowHeight() { return rowHeight; }

    public void setRowHeight(int height) {
        rowHeight = height;
        if (getTable() != null && height > 0) {
            getTable().setRowHeight(height);
        }
    }

    /** A page of completed orders shows them. */
    public boolean showsCompletedOrders() { return isCompletedView(); }

    /** The completed orders the page shows, with the filter they were saved with; null where none was. */
    public CompletedOrders getCompletedOrders() { return completedOrders == null ? null : new CompletedOrders(); }

    public class CompletedOrders {
        public CompletedOrders getModel() { return this; }
        public Object getFilter() { return completedOrders.getFilter(); }
    }

    /** A page of tickers: one whose rows come from a ticker data source. */
    @Override
    public boolean isTickerPage() {
        return getDataSource() instanceof TickerDataSource;
    }

    /**
     * Adds an entry for each row of the page, in order: a header row (kind 5) keeps its text, a
     * row of a contract its symbol, id and exchange (a combination's its legs too), and any other
     * row stands as a blank (".").
     */
    public void fillEntries(ArTickerEntry entries) {
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            Instrument2 instrument = row == null ? null : row.getOrder();
            if (row != null && (row.hasOrder() || row.isTotal())) {
                // an order's row comes and goes with its order, a total row with the page's totals,
                // not with the page's tickers
                continue;
            } else if (row != null && row.getKind() == 5) {
                entries.add(new TickerEntry(5, ".", row.getLabel(), 0, null));
            } else if (instrument != null && !Instrument2.isEmpty(instrument)) {
                TickerEntry entry = new TickerEntry(row.getKind(), instrument.getSymbol(), null, instrument.getConid(), instrument.getExchange());
                entry.setComboDataKey(belvalio.ComboDataKey.of(instrument.getComboInfo()));
                entries.add(entry);
            } else {
                entries.add(new TickerEntry(6, ".", null, 0, null));
            }
        }
    }

    /** The column rules that a row of the page follows: the page's; pages whose rows differ say so. */
    public List getColumnRules(RowType row) {
        return getColumnRules();
    }

    /**
     * How many rows of the page show the contract of the row: the same contract on the same
     * exchange, or with anyExchange the same contract id on any exchange.
     */
    public int countMatches(TickerRow row, boolean anyExchange) {
        Instrument2 instrument = row.getOrder();
        if (instrument == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < getRowCount(); i++) {
            RowType other = getRowAt(i);
            Instrument2 shown = other == null ? null : other.getOrder();
            if (shown == null || shown.getConid() != instrument.getConid()) {
                continue;
            }
            if (anyExchange || shown.getExchange().equals(instrument.getExchange())) {
                count++;
            }
        }
        return count;
    }

    private boolean quoteRequested;

    /** Whether a quote was asked for on the page (onRequestQuote); the menus then offer no second request. */
    public boolean isQuoteRequested() {
        return quoteRequested;
    }

    /** How long a request for quote waits for its answer before the contract's quote is cleared (OrderTimeoutListener). */
    static final long RFQ_TIMEOUT_MS = 30000;

    /**
     * Asks for a quote of the contract of each row of the page (the item is offered on rows without
     * one); each row shows again when its answer comes, and the request may be made again. The
     * contract's RFQ timer runs until then.
     */
    public void onRequestQuote() {
        for (int i = 0; i < getRowCount(); i++) {
            final RowType row = getRowAt(i);
            final Instrument2 instrument = row == null ? null : row.getInstrument();
            if (instrument != null) {
                quoteRequested = true;
                if (instrument.rfqTimer == null) {
                    instrument.rfqTimer = jutils.DelayTimer.schedule("RFQ", RFQ_TIMEOUT_MS, new OrderTimeoutListener(instrument));
                }
                context.getQuoteService().requestQuote(instrument.getConid(), instrument.getExchange(),
                        instrument.getSymbol(), new trader.common.data.QuoteCallback() {
                    public void onQuote(Instrument2 quote) {
                        synchronized (jutils.AdjustmentSettings.getLock()) {
                            if (instrument.rfqTimer != null) {
                                instrument.rfqTimer.stop();
                                instrument.rfqTimer = null;
                            }
                        }
                        quoteRequested = false;
                        rowChanged(row);
                    }
                });
            }
        }
    }

    /** An order submitted from the page goes to the page's account, unless its creator names one. */
    public void prepare(OrderCreator creator) {
        String account = getAccountInfo().getAccount();
        if (jutils.AdjustmentSettings.hasText(account) && !jutils.AdjustmentSettings.hasText(creator.getAccount())) {
            creator.setAccount(account);
        }
    }

    /**
     * Which orders of the page a price update can take: all of them always, the selected ones
     * when rows with orders are selected, the working ones and the inactive ones when there are
     * such orders.
     */
    public java.util.Set getUpdateScope() {
        java.util.Set scope = java.util.EnumSet.of(trader.order.UpdatePricesParameters.WhichOrders.ALL_ORDERS_ON_PAGE);
        if (!selectedOrders().isEmpty()) {
            scope.add(trader.order.UpdatePricesParameters.WhichOrders.SELECTED_ORDERS_ONLY);
        }
        for (Iterator it = pageOrders().iterator(); it.hasNext(); ) {
            Order order = (Order) it.next();
            if (order.isWorking()) {
                scope.add(trader.order.UpdatePricesParameters.WhichOrders.OPEN_ORDERS_ONLY);
            }
            if (order.isInactive()) {
                scope.add(trader.order.UpdatePricesParameters.WhichOrders.INACTIVE_ORDERS_ONLY);
            }
        }
        return scope;
    }

    /**
     * Applies the price settings to the orders they choose by the mass editor: new prices from
     * each side's price type and offset, the order type (a market order becomes a limit order
     * when asked), and the trailing and offset amounts; working orders are sent again.
     */
    public void updatePrices(trader.order.UpdatePricesSettings settings) {
        List chosen;
        trader.order.UpdatePricesParameters.WhichOrders which = settings.getWhichOrders();
        if (which == trader.order.UpdatePricesParameters.WhichOrders.SELECTED_ORDERS_ONLY) {
            chosen = selectedOrders();
        } else {
            chosen = new ArrayList();
            for (Iterator it = pageOrders().iterator(); it.hasNext(); ) {
                Order order = (Order) it.next();
                if (which == trader.order.UpdatePricesParameters.WhichOrders.OPEN_ORDERS_ONLY && !order.isWorking()
                    || which == trader.order.UpdatePricesParameters.WhichOrders.INACTIVE_ORDERS_ONLY && !order.isInactive()) {
                    continue;
                }
                chosen.add(order);
            }
        }
        List items = new ArrayList();
        for (Iterator it = chosen.iterator(); it.hasNext(); ) {
            veldaren.massedit.MassEditItem item = new veldaren.massedit.MassEditItem();
            item.setOrder((Order) it.next());
            items.add(item);
        }
        new veldaren.massedit.MassEditor(items, settings).run();
        fireTableDataChanged();
    }

    /** The orders of the page: those it lists and those its rows show. */
    private List pageOrders() {
        List all = new ArrayList(orders);
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            Order order = row == null ? null : row.getSecurity();
            if (order != null && !all.contains(order)) {
                all.add(order);
            }
        }
        return all;
    }

    /** The orders of the selected rows. */
    private List selectedOrders() {
        List selected = new ArrayList();
        RowType[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            Order order = rows[i] == null ? null : rows[i].getSecurity();
            if (order != null && !selected.contains(order)) {
                selected.add(order);
            }
        }
        return selected;
    }

    /**
     * Inserts a ticker row for the underlyer of a position just above the position's row; nothing
     * happens while the page does not show the position.
     */
    public void insertPosition(Instrument2 position, Instrument2 underlyer) {
        int index = indexOf(position);
        if (index < 0) {
            return;
        }
        TickerRow row = new TickerRow(this);
        row.attachEc(underlyer);
        insertRow(index, row);
    }

    /** The id of the page: its place among the session's order pages (AppContext.getOrderDataList()); -1 for a page not among them. */
    public int getPageId() {
        return context.getOrderDataList().indexOf(this);
    }

    private String clearingCode;

    /** The clearing code that orders from the page clear with; null where the page names none. */
    public String getClearingCode() { return clearingCode; }
    public void setClearingCode(String code) { clearingCode = code; }

    /**
     * Takes an order made for the page (after prepare): a page that takes orders lets the
     * submission go on, any other drops it.
     */
    public void submit(Instrument2 contract, OrderCreator creator, trader.order.proc.Submitter submission) {
        if (canSubmit() && !Instrument2.isEmpty(contract)) {
            submission.submit();
        } else {
            submission.cancel();
        }
    }

    /** Pages that list completed orders say so. */
    public boolean isCompletedView() {
        return false;
    }

    /** Releases the rows and drops the orders, which the page no longer follows. */
    public void dispose() {
        for (Iterator it = orders.iterator(); it.hasNext(); ) {
            ((Order) it.next()).removeOrderObserver(orderObserver);
        }
        orders.clear();
        super.dispose();
    }
}
