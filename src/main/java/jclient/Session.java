package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import belvalio.ShowOrderType;

import jfix.PendingType;

import jtable.basic.BasicRowList;
import jtable.basic.RowList;
import jtable.layout.AccountCellEditor;
import jtable.layout.ConfigMode;
import jtable.layout.LayoutTableModel;

/**
 * A page of the trading window: the rows it shows, one row object per table row (a row model of
 * the table that shows them). Pages differ in what their rows hold (tickers, orders, positions,
 * scanner results); the subclasses fill the rows and say what kind of page they are, this class
 * keeps the rows, their selection and the page's name, and tells the table of each change.
 */
public class Session extends OrderRowTable {

    private Object layout;
    private final Object initialLayout;
    private Object tableMode;
    private final boolean tradingView;
    private final RowList rows = createModel();
    private String pageName;
    private String seriesId;
    private int mode;
    private int columnCount = 1;
    private boolean active;
    private boolean hidden;
    private boolean locked;
    private boolean readOnly;
    private boolean selectionFrozen;
    private RowType[] selectedRows = new RowType[0];
    private CustomTable table;
    private boolean paused;
    private boolean modified;
    private boolean customLayout;
    private boolean pinned;
    private boolean compressible;
    private boolean compressedPreferred;
    private ShowOrderType showOrderType = ShowOrderType.SHOW_ALL_ORDERS;
    /** The session the page belongs to. */
    protected final AppContext context = AppContext.getInstance();
    /** The same session, under the name the page's helpers (PageRequester) read it. */
    final AppContext app = context;
    private String account;
    private String displayName;
    private String description;
    private String symbol;
    private String filterText = "";
    private int quantity;
    private int flags;
    private int visibleRowCount;
    private boolean detached;
    private jfix.InstrumentType state = jfix.InstrumentType.INITIAL;

    /**
     * @param layout the columns the page shows
     * @param tableMode how the table of the page is laid out
     * @param tradingView whether the page is part of a trading view
     */
    public Session(Object layout, Object tableMode, boolean tradingView) {
        // a page of tickers and orders shows the total rows of its currencies as an order row table
        super(layout instanceof jcolumn.Layout ? (jcolumn.Layout) layout : null, null, false);
        setConfigMode(tableMode instanceof AccountCellEditor ? (AccountCellEditor) tableMode : ConfigMode.NONE);
        this.layout = layout;
        this.initialLayout = layout;
        this.tableMode = tableMode;
        this.tradingView = tradingView;
    }

    public Object getLayoutSpec() { return layout; }

    /** The column layout of the page; null while it has none. */
    public jcolumn.Layout getLayout() { return layout instanceof jcolumn.Layout ? (jcolumn.Layout) layout : null; }

    /** Gives the page another column layout; the table is laid out again. */
    public void setLayout(jcolumn.Layout layout) {
        this.layout = layout;
        fireTableStructureChanged();
    }

    /** Puts back the column layout the page was made with; the table is laid out again. */
    public void resetLayout() {
        this.layout = initialLayout;
        fireTableStructureChanged();
    }

    /** Lays the page's table out in another mode (simple or custom columns). */
    public void setLayoutType(jtable.layout.TableLayoutType type) {
        this.tableMode = type;
        setConfigMode(type);
        fireTableStructureChanged();
    }
    public Object getTableMode() { return tableMode; }
    public boolean isTradingView() { return tradingView; }

    // ---- table model

    public int getRowCount() {
        return rows.size();
    }

    /** The columns of the page's layout in its table mode; a page without a layout has its own count. */
    public int getColumnCount() {
        return getLayout() != null ? getConfigMode().getColumnCount(getLayout()) : columnCount;
    }

    public void setColumnCount(int count) {
        columnCount = count;
        fireTableStructureChanged();
    }

    /** Each cell holds its row object; the columns render what they need from it. */
    public Object getValueAt(int row, int column) {
        return getRowAt(row);
    }

    // ---- rows

    /** Puts the rows in the order of the comparator (a sort state of the page's columns). */
    public void sortRows(Comparator comparator) {
        List sorted = new ArrayList(rows);
        Collections.sort(sorted, comparator);
        rows.clear();
        rows.addAll(sorted);
        fireTableDataChanged();
    }

    /** Adds the instrument of each row to the list, in row order (null for a row without one). */
    public void collectRows(List instruments) {
        for (int i = 0; i < rows.size(); i++) {
            instruments.add(((RowType) rows.get(i)).getOrder());
        }
    }

    /** The symbols of the rows' instruments in row order, as a watch list orders by them. */
    public Vector getSymbols() {
        Vector symbols = new Vector();
        for (int i = 0; i < rows.size(); i++) {
            Instrument2 instrument = ((RowType) rows.get(i)).getOrder();
            if (instrument != null && !Instrument2.isEmpty(instrument)) {
                symbols.add(instrument.getSymbol());
            }
        }
        return symbols;
    }

    /** The row at the index, or null outside the page. */
    public RowType getRowAt(int index) {
        return index >= 0 && index < rows.size() ? (RowType) rows.get(index) : null;
    }

    public RowType getRow(int index) {
        return getRowAt(index);
    }

    /** The index of the row with the ordinal (row id), or -1. */
    public int rowOfOrdinal(int ordinal) {
        for (int i = 0; i < rows.size(); i++) {
            if (((RowType) rows.get(i)).getOrdinal() == ordinal) {
                return i;
            }
        }
        return -1;
    }

    /** The rows take the order of the list, which holds the page's rows; the table is told. */
    public void rearrange(ItemList itemList) {
        rows.clear();
        rows.addAll(itemList);
        fireTableDataChanged();
    }

    /** The page holds its updates while its columns change (see afterLayoutChange). */
    public void beforeLayoutChange() {
        setPaused(true);
    }

    /** The columns changed: the page takes updates again and shows its rows anew. */
    public void afterLayoutChange() {
        setPaused(false);
        fireTableDataChanged();
    }

    /** A page that prefers its compressed view keeps it; any other can go back to the normal view. */
    public boolean canRestoreNormalView() {
        return !prefersCompressedView();
    }

    public RowList getRowList() {
        return rows;
    }

    /** The table model's rows are the page's rows. */
    public RowList getRows() {
        return rows;
    }

    /** Adds a row at the end. */
    public void addRow(RowType row) {
        insertRow((Object) row, rows.size());
    }

    public void insertRow(Object row, int index) {
        int at = Math.max(0, Math.min(index, rows.size()));
        rows.add(at, row);
        fireTableRowsInserted(at, at);
    }

    /** Where a new row goes: after the page's rows. */
    public int getRowInsertIndex() {
        return rows.size();
    }

    /** Moves the row to the index; a row not on the page stays off it. */
    public void moveRow(Object row, int index) {
        int from = rows.indexOf(row);
        if (from < 0 || from == index) {
            return;
        }
        rows.remove(from);
        rows.add(Math.max(0, Math.min(index, rows.size())), row);
        fireTableDataChanged();
    }

    /** The index of the last row, -1 for an empty page. */
    public int getLastRowIndex() {
        return rows.size() - 1;
    }

    public boolean hasRows() {
        return !rows.isEmpty();
    }

    /** Removes the first row that shows the data (its table data); false when none does. */
    public boolean removeRowFor(trader.common.data.table.DataRow data) {
        for (int i = 0; i < rows.size(); i++) {
            if (((RowType) rows.get(i)).getTableData() == data) {
                removeRowAt(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Moves an active order off this page to the session's pending pages (the page moves its
     * active orders there, ShowOrderType.MOVE_ACTIVE_TO_PENDING_PAGE): each pending page lists
     * it, and this page drops its row of it.
     */
    public void moveOrder(Order order) {
        for (Iterator it = context.orderList.iterator(); it.hasNext(); ) {
            OrderData page = (OrderData) it.next();
            if (page != this && page.isPendingPage() && !page.getOrders().contains(order)) {
                page.addOrder(order);
            }
        }
        removeRowFor(order);
    }

    /** Removes the row at the index and returns it; null outside the page. */
    public Object removeRowAt(int index) {
        if (index < 0 || index >= rows.size()) {
            return null;
        }
        Object row = rows.remove(index);
        fireTableRowsDeleted(index, index);
        return row;
    }

    /** A page's rows start empty; the table model's first clearing runs before they exist. */
    protected void init() {
    }

    public void clearRows() {
        int n = rows.size();
        rows.clear();
        if (n > 0) {
            fireTableRowsDeleted(0, n - 1);
        }
    }

    /** Index of a row object, or -1. */
    public int indexOf(Object row) {
        return rows.indexOf(row);
    }

    /** Index of the first row of the instrument, or -1. */
    public int indexOf(Instrument2 instrument) {
        for (int i = 0; i < rows.size(); i++) {
            if (((RowType) rows.get(i)).getOrder() == instrument) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(Instrument2 instrument) {
        return indexOf(instrument) >= 0;
    }

    public boolean containsInstrument(Instrument2 instrument) {
        return contains(instrument);
    }

    /** Rows that can be selected: rows with data of their own. */
    public boolean isSelectable(int index) {
        RowType row = getRowAt(index);
        return isRowSelectable() && row != null && row.isDataRow();
    }

    /** Whether the page lets rows be selected at all; a page of figures only says no. */
    public boolean isRowSelectable() { return true; }

    // ---- selection

    public RowType[] getSelectedRows() {
        return (RowType[]) selectedRows.clone();
    }

    /** Takes the selection unless it is frozen. */
    public void setSelectedRows(RowType[] rows) {
        if (!selectionFrozen) {
            selectedRows = rows == null ? new RowType[0] : (RowType[]) rows.clone();
        }
    }

    public int getSelectedRowIndex() {
        return selectedRows.length == 0 ? -1 : indexOf(selectedRows[0]);
    }

    /** The row of the page's selection (its first selected row); -1 without one. */
    public int getRowIndex() { return getSelectedRowIndex(); }

    /** The column selected in the page's table; -1 without a table or a selected column. */
    public int getColumnIndex() { return table == null ? -1 : table.getSelectedColumn(); }

    public boolean isSelectionFrozen() { return selectionFrozen; }
    public void setSelectionFrozen(boolean frozen) { selectionFrozen = frozen; }

    /** Puts a row at the index; an index past the end adds it last. */
    public void insertRow(int index, RowType row) {
        insertRow((Object) row, index);
    }

    public void removeRow(int index) {
        removeRowAt(index);
    }

    /** Adds a blank row at the end. */
    public void appendRow() {
        addEmptyRows(1);
    }

    /** Adds rows without data at the end, to fill the table's visible area. */
    public void addEmptyRows(int count) {
        for (int i = 0; i < count; i++) {
            addRow(new trader.common.data.table.EmptyRow());
        }
    }

    /**
     * Binds the row at the index to an instrument, when the row is one that shows an
     * instrument, and shows it again.
     */
    public void setInstrument(int index, Instrument2 instrument) {
        RowType row = getRowAt(index);
        if (row instanceof AbstractRowType) {
            ((AbstractRowType) row).attachEc(instrument);
            fireTableRowsUpdated(index, index);
        }
    }

    public void set(int index, Instrument2 instrument) {
        setInstrument(index, instrument);
    }

    /** Tells the table that a row's content changed. */
    public void rowChanged(Object row) {
        int index = indexOf(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }

    /** The ticker row at the index when it shows the instrument, else the first one that does. */
    public TickerRow findTickerRow(int index, Instrument2 instrument) {
        RowType row = getRowAt(index);
        if (row instanceof TickerRow && row.getOrder() == instrument) {
            return (TickerRow) row;
        }
        for (Iterator it = rows.iterator(); it.hasNext(); ) {
            Object r = it.next();
            if (r instanceof TickerRow && ((TickerRow) r).getOrder() == instrument) {
                return (TickerRow) r;
            }
        }
        return null;
    }

    /** The rows below a row in the page's tree. */
    public List getChildRows(RowType parent) {
        List children = new ArrayList();
        int index = indexOf(parent);
        for (int i = index + 1; index >= 0 && i < rows.size(); i++) {
            RowType row = (RowType) rows.get(i);
            if (row.getLevel() <= parent.getLevel()) {
                break;
            }
            children.add(row);
        }
        return children;
    }

    // ---- the table

    public CustomTable getTable() {
        return table;
    }

    public void setTable(CustomTable table) {
        this.table = table;
    }

    /** The table that shows the page attaches itself once it is built. */
    public void attach(CustomTable table) {
        setTable(table);
    }

    /**
     * Rows the table shows at once: the page's rows, at least the count set for the page. Views
     * that fill the table count more.
     */
    public int getVisibleRowCount() {
        return Math.max(rows.size(), visibleRowCount);
    }

    public void setVisibleRowCount(int count) {
        visibleRowCount = count;
    }

    /** Whether the page pads its table with empty rows. */
    public boolean fillsVisibleRows() {
        return false;
    }

    /**
     * Whether the page's table keeps its vertical scrollbar: a page padded with empty rows does,
     * so its columns keep their width as rows come and go.
     */
    public boolean alwaysShowVerticalScrollbar() {
        return fillsVisibleRows();
    }

    /** Whether the page shows a summary of its scale orders above its rows; a page of scale orders says so. */
    public boolean hasScaleSummary() {
        return false;
    }

    /** Whether the page takes a layout of that name. */
    public boolean matchesLayoutName(String name) {
        return name != null && name.equals(pageName);
    }

    /**
     * Text was entered in a column of the ticker row (the row holds it now): the row is shown
     * again and the page counts as changed.
     */
    public void stringEntered(String columnId, TickerRow row) {
        modified = true;
        rowChanged(row);
    }

    private final Columns columns = new Columns();

    /** Refreshes the cells of the page's columns. */
    public Columns getColumnManager() { return columns; }

    public class Columns {
        /**
         * Shows the column's cells again: of all rows, or only of the selected ones. A refresh
         * while memory runs low is logged with the client's state.
         */
        public void refresh(int column, boolean allRows, jutils.health.HealthStatus status) {
            if (status != null && !status.isGood()) {
                jutils.AdjustmentSettings.log("Column refresh of " + getName() + ": " + status);
            }
            if (allRows) {
                fireTableChanged(new javax.swing.event.TableModelEvent(Session.this, 0, Math.max(0, getRowCount() - 1), column));
                return;
            }
            for (int i = 0; i < selectedRows.length; i++) {
                int index = indexOf(selectedRows[i]);
                if (index >= 0) {
                    fireTableChanged(new javax.swing.event.TableModelEvent(Session.this, index, index, column));
                }
            }
        }
    }

    /** Called when one of the page's orders changed; the orders table shown with the page hears of it. */
    public void onOrderUpdate(Order order) {
        fireTableDataChanged();
        if (orderTableListener != null) {
            orderTableListener.orderUpdated(order);
        }
    }

    private trader.common.data.OrderListener orderTableListener;

    /** The table of the page's orders shown with it hears of each change of them; null for none. */
    public void setOrderTableListener(trader.common.data.OrderListener listener) {
        orderTableListener = listener;
    }

    private final OrderSettings orderSettings = new OrderSettings();

    /** Whether the page shows a table of its orders below its rows (ToggleAction flips it). */
    public OrderSettings getOrderSettings() { return orderSettings; }

    /** The switch of the page's orders table, as getOrderSettings. */
    public Toggle getToggle() { return orderSettings; }

    /** The switch of the page's orders table: off until the user shows the table. */
    public class OrderSettings extends Toggle {
        OrderSettings() {
            super(false);
        }

        /** Showing or hiding the table changes the page. */
        public void setEnabled(boolean enabled) {
            if (isEnabled() != enabled) {
                modified = true;
            }
            super.setEnabled(enabled);
        }
    }

    public String getTitle() {
        return pageName;
    }

    /** Whether the page shows up for a filter text: its name holds the text, the case of the letters aside. */
    public boolean matchesFilter(String text) {
        String name = getDisplayName();
        return isFilterable() && name != null && text != null && name.toLowerCase().contains(text.toLowerCase());
    }

    /** Told when the page joins the session's page book; a page that follows the session's data starts to here. */
    public void onPageAddedToBook() {
    }

    /** The holder of the page's rows; a page that shows no rows of its own gives a model of its own. */
    protected jtable.basic.RowModel createModel() {
        return new PageRows();
    }

    /** The rows of a page, in the order they stand. */
    private static class PageRows extends BasicRowList implements jtable.basic.RowModel {
    }

    /** Whether the rows can be sorted and filtered; pages of a fixed order say no. */
    public boolean isSortable() { return true; }
    public boolean isFilterable() { return true; }

    /** The column the rows are sorted by when the page opens; -1 for the order they came in. */
    public int getInitialSortColumn() { return getDefaultSortColumn(); }

    /** The column a kind of page sorts by by default; -1 for the order the rows came in. */
    public int getDefaultSortColumn() { return -1; }

    /** Whether the layout of the name is one of the page's own scanner layouts; pages of scan results say so. */
    public boolean isScannerLayout(String layoutName) { return false; }

    /** Whether rows of the class belong on the page; a page that takes one kind of row says so. */
    protected boolean acceptsRowClass(Class type) { return true; }

    /** A paused page is not sorted or refreshed until it resumes. */
    public boolean isPaused() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }

    private jtable.layout.ViewMode viewMode = jtable.layout.ViewMode.NORMAL;

    /** Whether the page shows every row or is compressed to its filtered rows. */
    public jtable.layout.ViewMode viewMode() { return viewMode; }

    /** Compresses the page or shows all its rows again; the table is laid out anew. */
    public void setViewMode(jtable.layout.ViewMode mode) {
        if (mode != null && mode != viewMode) {
            viewMode = mode;
            fireTableDataChanged();
        }
    }

    /** Whether the page shows its compressed view now: it can compress and is compressed. */
    public boolean isCompressedView() { return compressible && viewMode == jtable.layout.ViewMode.COMPRESSED; }

    /** Pages that can hide their rows' details show the compressed view when the user prefers it. */
    public boolean isCompressible() { return compressible; }
    public void setCompressible(boolean compressible) { this.compressible = compressible; }
    public boolean prefersCompressedView() { return compressible && compressedPreferred; }
    public void setCompressedPreferred(boolean preferred) { compressedPreferred = preferred; }

    /** The key of the page, see pageKey. */
    public Object getKey() { return pageKey(); }

    /** How the page's table is laid out: as given at creation, or as setLayoutType last chose. */
    public Object getTableKind() { return tableMode; }

    private final Permissions permissions = new Permissions();

    /** What the page lets its table do with its rows. */
    public Permissions permissions() { return permissions; }

    public class Permissions {
        /** Rows can be dragged onto the page unless it is read only. */
        public boolean allowsTransfer() { return !isReadOnly(); }

        /** The page's rows can be sorted by order columns when the page sorts at all. */
        public boolean allowsOrderSorting() { return isSortable(); }
    }

    /** What the user may do with the page: everything, unless it is read only. */
    public boolean canEdit() { return !isReadOnly(); }
    public boolean canSubmit() { return !isReadOnly() && allowsOrders(); }

    /** Whether orders can be made from the page's rows: those of a trading view. */
    public boolean allowsOrders() { return tradingView; }
    public boolean canDelete() { return !isReadOnly(); }
    public boolean canClose() { return !locked; }
    public boolean canCopy() { return true; }
    public boolean canPrint() { return true; }
    public boolean canRefresh() { return true; }
    public boolean isRestricted() { return isReadOnly(); }

    /** A page changed since it was saved. */
    public boolean isModified() { return modified; }
    public void setModified(boolean modified) { this.modified = modified; }

    /** A page whose columns the user arranged, instead of the default layout. */
    public boolean isCustomLayout() { return customLayout; }

    public void setCustomLayout(boolean custom) {
        if (customLayout != custom) {
            customLayout = custom;
            modified = true;
        }
    }

    /** A pinned page stays open when the others are closed. */
    public boolean isPinned() { return pinned; }
    public void setPinned(boolean pinned) { this.pinned = pinned; }
    public boolean isVisible() { return !hidden; }
    /** The description given to the page, else its title. */
    public String getDescription() { return description != null ? description : getTitle(); }
    public void setDescription(String description) { this.description = description; }

    /** Starts the market data of the rows that show the contract id (a row just linked to the page). */
    public void subscribe(int conid) {
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            Instrument2 instrument = row == null ? null : row.getOrder();
            if (instrument != null && instrument.getConid() == conid) {
                instrument.getPriceMath().activate();
            }
        }
    }

    /** Whether a row shows the instrument. */
    public boolean matches(Instrument2 instrument) { return contains(instrument); }

    /** Shows the rows again; the rows selected in the table stay selected (a lot row among them). */
    public void updateView() {
        int[] selected = table == null ? new int[0] : table.getSelectedRows();
        RowType[] rows = new RowType[selected.length];
        for (int i = 0; i < selected.length; i++) {
            rows[i] = getRowAt(selected[i]);
        }
        fireTableDataChanged();
        for (int i = 0; i < rows.length; i++) {
            int index = indexOf(rows[i]);
            if (index >= 0) {
                table.addRowSelectionInterval(index, index);
            }
        }
    }

    /** Drops the rows and the selection. */
    public void reset() {
        clearRows();
        selectedRows = new RowType[0];
    }

    /** Whether the table may start an edit of the cell for the event: when the cell is editable. */
    public boolean canEditAt(jtable.basic.EditState view, int row, int column, java.util.EventObject e) {
        return isCellEditable(row, column);
    }

    public boolean isPendingView() { return false; }

    /** The pending type that a pending view shows; null for pages that show no single one. */
    public PendingType getPendingType() { return null; }

    /** Whether the page keeps all its orders or moves the active ones to the pending page. */
    public ShowOrderType getShowOrderType() { return showOrderType; }
    public void setShowOrderType(ShowOrderType type) { showOrderType = type; }
    public boolean isSnapshotView() { return false; }
    public boolean isEditable() { return !isReadOnly(); }
    public boolean canTransmit() { return !isReadOnly(); }
    public boolean canCancel() { return !isReadOnly(); }
    public boolean canModify() { return !isReadOnly(); }
    public boolean isSelected() { return active; }

    // ---- the page

    public AppContext getContext() { return context; }

    private final Header header = new Header();

    /** The column header of the page's table. */
    public Header getHeader() { return header; }

    /** Whether the page's table shows its column header; a page that shows a component instead of rows hides it. */
    public class Header {
        private boolean displayed = true;

        public boolean isDisplayed() { return displayed; }

        public void setDisplayed(boolean displayed) {
            if (this.displayed != displayed) {
                this.displayed = displayed;
                fireTableStructureChanged();
            }
        }
    }

    private boolean columnsResizable = true;
    private final LayoutOptions layoutOptions = new LayoutOptions();

    /** How the page's columns may be laid out by the user. */
    public LayoutOptions getLayoutOptions() { return layoutOptions; }

    /** Whether the user may resize the page's columns; a summary of fixed columns says no. */
    public class LayoutOptions {
        public boolean isResizable() { return columnsResizable; }

        public void setResizable(boolean resizable) {
            if (columnsResizable != resizable) {
                columnsResizable = resizable;
                fireTableStructureChanged();
            }
        }
    }

    /** The look of the page: the palette of the current theme. */
    public veldaren.plaf.Theme getStyle() { return veldaren.plaf.Theme.getCurrent(); }

    /** The trading settings that the page follows: those of the session. */
    public TradeSettings getTradingSettings() { return context.getTradingSettings(); }

    /**
     * The account whose data the page shows, as a selection: NONE for a page of no single account,
     * else the selection that the account or group names (see AccountSelection.of).
     */
    public jalrotor.AccountSelection getAccount() {
        return account == null ? jalrotor.AccountSelection.NONE : jalrotor.AccountSelection.of(
                new jalrotor.AccountOrGroup(account, context.getAccountManager().isGroupName(account)));
    }
    public void setAccount(String account) { this.account = account; }

    /** The clearing firm an order ticket of the page starts with: the session's in-house firm. */
    public String getDefaultClearingFirm() { return context.getClearingFirm(); }

    /** The exchanges of the page's instruments, each once, in row order. */
    public List getExchanges() {
        List exchanges = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            Instrument2 instrument = ((RowType) rows.get(i)).getOrder();
            if (instrument != null && instrument.getExchange() != null
                    && !exchanges.contains(instrument.getExchange())) {
                exchanges.add(instrument.getExchange());
            }
        }
        return exchanges;
    }

    /** The account of the page as the order tickets take it. */
    public AccountInfo getAccountInfo() { return new AccountInfo(); }

    /** The page's account: one of the advisor's groups, or a single account. */
    public class AccountInfo {
        public boolean hasGroup() { return account != null && context.getAccountManager().isGroupName(account); }
        public String getGroup() { return hasGroup() ? account : null; }
        public String getAccount() { return account; }

        /** The advisor's allocations (groups and profiles) that orders of the page may name. */
        public jfa.FAController getAllocations() { return context.getFAController(); }
    }

    /** The account services of the page, as the order checks take them (see AccountInfo). */
    static AccountInfo getAccountService(Session session) { return session.getAccountInfo(); }

    /** The window that shows the page, where its messages open. */
    static TableView getView(Session session) { return AppContext.getMainWindow(); }

    public String getName() { return pageName; }
    public String getPageName() { return pageName; }
    public void setPageName(String name) { pageName = name; }
    public void setName(String name) { setPageName(name); }

    /** The name the page is shown under: the one given to it, else the page name. */
    public String getDisplayName() { return displayName != null ? displayName : pageName; }
    public void setDisplayName(String name) { displayName = name; }

    /** The symbol the page opened on, and the quantity its orders start with. */
    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }

    /** Takes an integer that a task delivers for the page: the quantity its orders start with. */
    static void applyValue(Session session, int value) { session.setQuantity(value); }

    private belvalio.NamedDefaultKey namedKey;

    /** The named order default the page's orders take; null for none. */
    static belvalio.NamedDefaultKey namedKeyOf(Session session) { return session.namedKey; }
    static void setNamedKey(Session session, belvalio.NamedDefaultKey key) { session.namedKey = key; }

    /** The page's flags, as the page editor hands them back. */
    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }

    /** The text the rows of the page are filtered by; empty for none. */
    public String getFilterText() { return filterText; }
    public void setFilterText(String text) { filterText = text == null ? "" : text; }

    /**
     * How far the registration of the page's security definitions has come: INITIAL, then
     * SUBMITTED, ACKNOWLEDGED and COMPLETED (elrelin.SecDefRegistrar advances it).
     */
    public jfix.InstrumentType getState() { return state; }
    public void setState(jfix.InstrumentType state) { this.state = state; }

    /** The page's status as the page editor takes it: the code of the page's state. */
    public int getStatus() { return state.getCode(); }

    /** Whether the page is shown in a window of its own. */
    public boolean isDetached() { return detached; }
    public void setDetached(boolean detached) { this.detached = detached; }

    /** A page that sits in its window instead of one of its own. */
    public boolean isEmbedded() { return !detached; }
    public String pageKey() { return seriesId != null ? seriesId : pageName; }
    public String getSeriesId() { return seriesId; }
    public void setSeriesId(String id) { seriesId = id; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    /**
     * The kind of page; pages of tickers, of the portfolio and of a penny option scan say so by
     * overriding these.
     */
    public boolean isTickerPage() { return false; }
    public boolean isPortfolioPage() { return false; }
    public boolean isPennyOptionPage() { return false; }
    public boolean isPendingPage() { return isPendingView(); }

    /** A page outside the trading view does not trade. */
    public boolean isNonTradingPage() { return !tradingView; }
    public boolean isActive() { return active; }
    public boolean isInactive() { return !active; }
    /** Activating or deactivating the page runs its onActivate or onDeactivate hook. */
    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        if (active) {
            onActivate();
        } else {
            onDeactivate();
        }
    }

    private boolean used;

    /** Whether the page was never activated before. */
    public boolean isFirstUse() { return !used; }

    /** The page became the active one; it has been used from now on. */
    public void onActivate() { used = true; }

    /** The page is no longer the active one. */
    public void onDeactivate() { }

    // ---- the order history, as a HistoryAdapter forwards it to the page

    /** A working order of the history: its rows on the page show it again. */
    public void showOrder(Order order) {
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            if (row != null && row.getSecurity() == order) {
                fireTableRowsUpdated(i, i);
            }
        }
    }

    /** A completed order of the history: its rows show its final state, also on a read-only page. */
    public void archiveOrder(Order order) {
        showOrder(order);
    }

    /** An order gone from the history: its rows leave the page. */
    public void removeOrder(Order order) {
        for (int i = getRowCount() - 1; i >= 0; i--) {
            RowType row = getRowAt(i);
            if (row != null && row.getSecurity() == order) {
                removeRowAt(i);
            }
        }
    }

    /** The history starts over: the rows of orders leave the page. */
    static void clearHistory(Session page) {
        for (int i = page.getRowCount() - 1; i >= 0; i--) {
            RowType row = page.getRowAt(i);
            if (row != null && row.getSecurity() != null) {
                page.removeRowAt(i);
            }
        }
    }

    /** An event of an order's history: the order's rows show it. */
    public void addHistory(talrenex.history.HistoryEvent event) {
        showOrder(event.getOrder());
    }

    private boolean grouped;
    private boolean showToolTips = true;
    private final Options options = new Options();

    /** The options of the page: whether it is read only, and whether its rows are grouped. */
    public Options getOptions() { return options; }

    /** The page's options under the name the menus use for them. */
    public Options getSettings() { return options; }

    public class Options {
        public boolean isReadOnly() { return Session.this.isReadOnly(); }

        /** Whether the page takes its layout rules (rule columns for rows that expand): unless it is locked. */
        public boolean isEnabled() { return !isLocked(); }

        /** Whether the page's table shows the tooltips of its cells; it does until switched off. */
        public boolean isShowToolTips() { return showToolTips; }

        public void setShowToolTips(boolean show) { showToolTips = show; }

        /** Whether the page's rows may be changed from its menus: unless it is read only. */
        public boolean isEditable() { return !isReadOnly(); }

        /** A read-only page takes no edits, orders or dropped rows, whether or not it is locked. */
        public void setReadOnly(boolean readOnly) { Session.this.readOnly = readOnly; }

        public boolean isGrouped() { return grouped; }

        public void setGrouped(boolean value) {
            if (grouped != value) {
                grouped = value;
                fireTableDataChanged();
            }
        }
    }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
    /** A page is read only by its option (the page sets it) or while the user locks it. */
    public boolean isReadOnly() { return locked || readOnly; }

    /** Releases every row and drops them. */
    public void dispose() {
        for (Iterator it = rows.iterator(); it.hasNext(); ) {
            ((RowType) it.next()).release();
        }
        rows.clear();
        selectedRows = new RowType[0];
        fireTableDataChanged();
    }

    public void close() {
        dispose();
    }
}
