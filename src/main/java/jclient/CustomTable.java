/*
 * Swing table that shows one OrderData page and adds the desktop client's mouse handling, hotkeys,
 * drag-and-drop, sorting and compressed view to LayoutTable. A left press records the pressed
 * cell. The matching release runs a bound hotkey through HotkeyMgr, or else passes the click to
 * the layout model. Drag events save the selection at the first drag event, so the exported
 * transferable carries those rows. Sorting runs through two Pacers that enableSorting creates:
 * sort() schedules the first, and getSortKeyOf hands out the second. Compressed view is driven by
 * the PageListener of the enclosing TabFrame, and switching also swaps the scroll pane's column
 * header. Many checks are skipped while AppContext.bypass is set, so a change must hold for both
 * settings of that flag.
 */
package jclient;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.SharedOrderColumn;
import jcolumn.sort.PageSorter;
import jcolumn.sort.SortAdapterFactory;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTable;

import jclient.popup.ConfigurePopupAdapter;
import jclient.popup.TradePopupMenu;
import jclient.page.LotRow;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;
import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtils;

import jtable.basic.TableHeader;
import jtable.inline.InlineHotkeyHandler;
import jtable.inline.InlineModel;
import jtable.layout.ColumnMoveDialog;
import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;
import jtable.layout.ViewMode;

import veldaren.MouseDragAdapter;
import veldaren.table.HotkeyTableUIListener;

import jutils.AdjustmentSettings;
import jutils.Colors;
import jutils.thread.Pacer;

import mivalia.ForQA;

import trader.action.TradeAction;
import trader.common.BorderFactory2;
import trader.common.data.OrderFlavors;
import trader.common.data.table.PricedRow;
import trader.common.page.CompressedViewHeader;
import trader.common.page.CompressedViewListener;
import trader.common.page.PageListener;
import trader.common.page.PageView;
import trader.common.tag.Tags;
import trader.tab.PageTracker;
import trader.tab.TabFrame;
import feature.messages.MessageFlags;
import feature.ui.ToolTipPanel;
import feature.xmlalgo.inline.XmlAlgoInlineModel;

/**
 *
 * A table for desktop client
 *
 */
public class CustomTable
    extends LayoutTable
    implements SelectionProvider, PageView,
        SortableTable, ForQA
{

    /**
     * Delay in milliseconds passed to Pacer.create for both the sorting pacer and the validation
     * pacer.
     */
    private static final int PACER_DELAY_MS = 300;
    /**
     * The value m_dndCount reaches on the first MOUSE_DRAGGED event after a reset, which is the
     * moment the selection is saved.
     */
    private static final int DEFAULT_FLAG = 1;

    /**
     * "dnd" means Drag-and-Drop
     */
    private int m_dndCount = 0;
    /**
     * Selection taken at the first drag event and read by getSelectedRowObjectsForDnD; it is null
     * between drags and is reset by the next MOUSE_MOVED.
     */
    private int[] m_savedRows;

    private OrderData m_page = null;
    /**
     * Locator of the row that selectSavedRow selects again; it is set through loc(), and while it
     * is null selectSavedRow returns at once.
     */
    private Locator m_loc = null;
    /**
     * While this is null, selectTickerRow returns without changing the selection.
     */
    private Locator m_TickerLoc = null;
    private TableColumn m_contractSymbolColumn;
    /**
     * Order the user just submitted. backToTickRowIfSelectedOrderFilled selects its row when it is
     * passed that same object. A left press on a row of another order clears it.
     */
    private Order m_justSubmittedOrder;
    private final ConfigurePopupAdapter m_configurePopupAdapter;
    /**
     * Created on the first column move that changes the index, and reused for later moves.
     */
    private ColumnMoveDialog m_moveColumnDialog = null;
    /**
     * Scheduled by sort(). It stays null until enableSorting runs, and also when bypass is set
     * then; scheduleSortingAction only logs a warning for a null pacer.
     */
    private Pacer m_sortingPacer;
    /**
     * Runs PageSortTask with the same delay; getSortKeyOf hands it out, and refreshSort can
     * schedule it.
     */
    private Pacer m_validationPacer;
    /** The sort listener that enableSorting adds to the page; setPage moves it to the new page. */
    private CustomTableModelListener m_modelListener;

    /**
     * True only while m_page.rearrange runs inside rearrangeRows.
     */
    private boolean m_rowAdjustment;

    // Listener used in compressed view
    private CompressedViewHeader m_compressedViewHeader;
    /**
     * Created lazily by compressedViewListener and registered when the compressed header is
     * installed. It is removed again when the normal header returns and in destroy.
     */
    private CompressedViewListener m_compressedViewListener;

    /**
     * Created on the first showTickerPopup call and reused afterwards.
     */
    private TradePopupMenu m_tickerPopupMenu;

    protected ToolTipPanel m_toolTip;

    /**
     * View row and model column of the last left press; -1 while none was on a cell.
     */
    private int m_pressedRow = -1;
    /**
     * Model index, not view index, so it stays valid after the user reorders columns.
     */
    private int m_pressedColumn = -1;

    public TableColumn getContractSymbolColumn() {
        return m_contractSymbolColumn;
    }

    public OrderData page() {
        return m_page;
    }

    public TableView mainWin() {
        return context().mainWindow();
    }

    public TradePopupMenu tickerPopupMenu() {
        return m_tickerPopupMenu;
    }

    private PageTracker pageTracker() {
        return context().pageTracker();
    }

    /** The cell selected in the table, which the menus write into. */
    public SelectedField getSelectedField() {
        // A new SelectedField bound to this table is built on every call.
        return new SelectedField(this);
    }

    /** The client context the table was made in. */
    protected AppContext context() {
        // client is not declared in this class, so it comes from a superclass.
        return client;
    }

    protected int pressedRow() {
        return m_pressedRow;
    }

    protected int pressedColumn() {
        return m_pressedColumn;
    }

    /** The key of the page the table shows, which is the key of its tab. */
    private String tabKey() {
        return m_page.pageKey();
    }

    public Layout getTableLayout() {
        return getCurrentLayout();
    }

    /** Shows the table in the layout from now on. */
    public void applyLayout(Layout layout) {
        // Calls the setLayout overload that takes a jcolumn.Layout, not the AWT layout manager
        // setter.
        setLayout(layout);
    }

    public void setJustSubmittedOrder(Order justSubmittedOrder) {
        this.m_justSubmittedOrder = justSubmittedOrder;
    }

    public void loc(Locator locator) {
        this.m_loc = locator;
    }

    /**
     * Replaces a pure black background with the substitute color.
     */
    @Override
    public void setBackground(Color c) {
        // c must not be null while bypass is off, because equals is called on it before the
        // superclass sees it.
        if (!AppContext.bypass) {
            if (c.equals(Color.black)) {
                c = Colors.blackReplacement;
            }
        }
        super.setBackground(c);
    }

    /**
     * The old page is detached and loses the sort listener, which the new page takes once it is
     * attached. m_page is assigned before layoutChanged runs, so the sorter check there compares
     * against the new page.
     */
    public void setPage(OrderData page) {
        // m_page must already be set: the old page loses this table's sort listener and its table
        // link, so it stops notifying this table.
        m_page.removeTableModelListener(m_modelListener);
        m_page.setTable(null);
        // The Swing model is swapped before m_page, and the new page is attached before it gets
        // the listener.
        super.setModel(page);
        m_page = page;
        m_page.attach(this);
        m_page.addTableModelListener(m_modelListener);
        // After a page change the old sorter fails isForPage, so layoutChanged installs a new
        // PageSorter for this page.
        layoutChanged();
    }

    @Override
    protected InlineModel createInlineModel() {
        return new XmlAlgoInlineModel();
    }

    @Override
    protected InlineHotkeyHandler createInlineHotkeyHandler() {
        return new CustomInlineHotkeyHandler(this);
    }

    @Override
    public void layoutChanged() {
        boolean bypass = AppContext.bypass;

        // The superclass applies the layout first; the page's beforeLayoutChange and
        // afterLayoutChange hooks both run after it.
        super.layoutChanged();
        if (!bypass) {
            if (m_page != null) {
                m_page.beforeLayoutChange();
            }
        }

        // keep the existing sorter only if it still belongs to this page and layout
        boolean sorterUpToDate = getLayoutModel().getSorter() != null
                && ((PageSorter) getLayoutModel().getSorter()).isForPage(m_page)
                && m_page.getLayout() == getCurrentLayout();
        // The sorter is rebuilt only when one of the checks fails. For example, after setPage the
        // old sorter's isForPage(m_page) is false, so a PageSorter for the new page replaces it.
        // The cast is reached only once the null check has passed.
        if (!sorterUpToDate) {
            getLayoutModel().setSorter(new PageSorter(m_page, this));
        }

        if (m_page != null) {
            m_page.afterLayoutChange();
        }
        // Compressed-view header work is handed to AdjustmentSettings.runLater after the page's
        // afterLayoutChange instead of running inline.
        AdjustmentSettings.runLater(new CompressedViewRunnable(this));
    }

    /**
     * Constructor for CustomTable
     * @param   page    the page shown by this table
     */
    protected CustomTable(OrderData page) {
        // m_page is still null while the superclass constructor runs, so any overridden method it
        // calls sees no page.
        super(page);
        setUI(new HotkeyTableUIListener());
        this.m_page = page;
        // The first sorter is installed directly here rather than through layoutChanged.
        getLayoutModel().setSorter(new PageSorter(this.m_page, this));
        m_configurePopupAdapter = new ConfigurePopupAdapter(this, m_aCustomizeLayout);
        initDragAndDrop();
        // The page is attached and m_page is set before enableSorting, which adds its listener to
        // m_page.
        m_page.attach(this);
        enableSorting();
        getTableHeader().setBackground(UIManager.getColor("TableHeader.customTableHeaderBackground"));
    }

    /**
     * The table that shows the page, made for a tab that shows a page without one; the columns of
     * the page's layout are laid out for the session first.
     */
    public static CustomTable create(OrderData page) {
        // The layout is initialised with the shared AppContext instance before the table is built
        // on the page.
        page.getLayout().initialize(AppContext.getInstance());
        return new CustomTable(page);
    }

    protected void initDragAndDrop() {
        // Swing's own drag gesture is turned off. Drags are instead watched by the
        // TableDragListener wrapped in a MouseDragAdapter, and the export goes through
        // CustomTransferHandler.
        setDragEnabled(false);
        setTransferHandler(new CustomTransferHandler(this.client));
        this.addMouseMotionListener(new MouseDragAdapter(new TableDragListener(this)));
    }

    /**
     * Tracks the drag state so that the rows selected when a drag
     * starts can be exported.
     * @param   e       event
     */
    @Override
    protected void processMouseMotionEvent(MouseEvent e) {

        boolean bypass = AppContext.bypass;
        if (!bypass) {
            if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
                // A drag while the page's selection is frozen only unfreezes it. The event is then
                // swallowed, so the superclass never sees it and the selection does not change on
                // that event.
                if (page().isSelectionFrozen()) {
                    page().setSelectionFrozen(false);
                    return;
                }
            }
        }

        if (!bypass) {
            if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
                // Pre-increment: the first drag event after a reset makes the count 1, equal to
                // DEFAULT_FLAG, and saves the selection. Later events make it 2, 3 and so on and
                // keep the saved rows. For example, if rows 3 and 4 are selected when the drag
                // starts, the saved array stays {3, 4} however the selection changes during the
                // drag.
                if (++m_dndCount == DEFAULT_FLAG) {
                    m_savedRows = this.getSelectedRows();
                }
            }
        }

        // Swing sends MOUSE_MOVED only while no button is held, so this is where the drag state is
        // cleared for the next drag.
        if (e.getID() == MouseEvent.MOUSE_MOVED) {
            m_dndCount = 0;
            m_savedRows = null;
        }

        super.processMouseMotionEvent(e);
    }

    /**
     * Create the table header.
     */
    @Override
    protected TableHeader createTableHeader() {
        // The header is a CustomTableToolTip instead of the default TableHeader.
        return new CustomTableToolTip(this, null);
    }

    public void showTickerPopup(Instrument2 instrument, Point p) {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            if (this.m_tickerPopupMenu == null) {
                // The menu is built lazily on the first request; if it still could not be created,
                // no popup is shown.
                this.m_tickerPopupMenu = createTicketPopupMenu();
            }

            if (this.m_tickerPopupMenu == null) {
                return;
            }

            // The same menu instance is retargeted to the instrument on every call, then shown at
            // p in table coordinates.
            this.m_tickerPopupMenu.updateSelection(instrument);
        }

        this.m_tickerPopupMenu.show(this, p.x, p.y);
    }

    protected TradePopupMenu createTicketPopupMenu() {
        // The hotkey context is derived from the page, including its portfolio.
        return TradePopupMenu.create(this, mainWin()
            .getHotkeyHandler(),
            HotkeyContext.fromPageWithPortfolio(page()));
    }

    /**
     * Opens the layout editor for this table's page
     */
    public void onLayout() {
        onLayout(null);
    }

    /**
     * Opens the layout editor for this table's page
     */
    private void onLayout(String selectedColumn) {
        boolean bypass = AppContext.bypass;

        if (!bypass) {
            // Portfolio pages open the layout editor's portfolio window, keyed by this tab,
            // instead of the page's own layout.
            if (m_page.isPortfolioPage()) {
                client.layoutEditor().openWindow("Portfolio_Window", Tags.portfolioWindow.key(), tabKey());
                return;
            }
        }
        Layout layout = m_page.getLayout();
        // The editor opens over the table's window with the page's current layout. onLayout()
        // passes null for selectedColumn.
        client.layoutEditor().openLayout(SwingUtilities.getWindowAncestor(this), m_page, layout,
                selectedColumn);
    }

    @Override
    public void destroy() {
        boolean bypass = AppContext.bypass;

        // The popup adapter is disposed first, then the compressed header; the listener is removed
        // while the table can still reach its TabFrame.
        this.m_configurePopupAdapter.dispose();
        if (!bypass) {
            if (m_compressedViewHeader != null) {
                m_compressedViewHeader.dispose();
            }
        }
        PageListener compressedViewHandler = compressedViewHandler();
        if (!bypass) {
            if (compressedViewHandler != null) {

                if (!bypass) {
                    if (m_compressedViewListener != null) {
                        compressedViewHandler.removeListener(m_compressedViewListener);
                    }
                }
            }
            superDestroy();
        }
    }

    public Column getClickedTickerColumn(MouseEvent me) {
        // Which column a click hits is decided by the page's view mode, so normal and compressed
        // views can map the same point differently.
        return m_page.viewMode().tickerColumnAt(me, this);
    }

    public Column getClickedOrderColumn(MouseEvent me) {
        return m_page.viewMode().orderColumnAt(me, this);
    }

    public int getClickedColumnIndex(MouseEvent me) {
        // The view column under the x position is mapped to a model index; a point past the last
        // column gives -1, which JTable passes through unchanged.
        return convertColumnIndexToModel(columnModel.getColumnIndexAtX(me.getX()));
    }

    void backToTickRowIfSelectedOrderFilled(Order order) {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            // Only the exact object stored by setJustSubmittedOrder is acted on; the comparison is
            // by identity, not equals.
            if (m_justSubmittedOrder == null) {
                return;
            }
            if (m_justSubmittedOrder != order) {
                return;
            }
        }
        // The row is found again by order key, because its view index may have changed since
        // submission.
        int row = m_page
                .findRow(m_justSubmittedOrder.getKey());
        if (!bypass) {
            // A negative result means the order has no row now, and the selection is left as it
            // is.
            if (row >= 0) {
                clearSelection();
                setRowSelectionInterval(row, row);
            }

            // The pending order is forgotten after one call, whether or not its row was found.
            this.m_justSubmittedOrder = null;
        }
    }

    public boolean hasTickerRowSelected() {
        boolean bypass = AppContext.bypass;
        int[] rows = this.getSelectedRows();
        boolean bRet = false;
        if (!bypass) {
            if (rows == null) {
                return bRet;
            }
        }

        int i;
        if (rows.length > 0) {
            for (i = 0; i < rows.length; i++) {
                RowType row = m_page.getRow(rows[i]);
                if (!bypass) {
                    // A row counts when it is expandable and getOrder() is non-null; the first
                    // such row returns true.
                    if ((row != null) && (row.isExpandable())
                            && (row.getOrder() != null)) {
                        return true;
                    }
                }
            }
        }
        return bRet;
    }

    public boolean hasOrderRowSelected() {
        boolean bypass = AppContext.bypass;
        int[] rows = this.getSelectedRows();
        boolean bRet = false;
        if (!bypass) {
            if (rows == null) {
                return bRet;
            }
        }

        int i;
        if (rows.length > 0) {
            for (i = 0; i < rows.length; i++) {
                RowType row = m_page.getRow(rows[i]);
                if (!bypass) {
                    // Any selected row with a non-null getSecurity() counts, and the first one
                    // found returns true.
                    if (row != null && row.getSecurity() != null) {
                        return true;
                    }
                }
            }
        }

        return bRet;
    }

    /**
     * Forgets the just submitted order once another row is pressed.
     */
    @Override
    protected void onLeftMouseDown(MouseEvent e) {
        boolean bypass = AppContext.bypass;
        // Pressing the table makes its page the active page in the tracker.
        pageTracker()
                .setActivePage(m_page.pageKey());
        // The pressed cell is recorded before the superclass handles the press. onLeftMouseUp and
        // canTransfer later compare against it.
        m_pressedRow = rowAtPoint(e.getPoint());
        int pressedViewColumn = columnAtPoint(e.getPoint());
        // columnAtPoint gives -1 outside all columns, and that -1 is stored as is rather than
        // converted.
        m_pressedColumn = pressedViewColumn < 0 ? -1 : convertColumnIndexToModel(pressedViewColumn);

        super.onLeftMouseDown(e);

        if (!bypass) {
            // With no pending order, or a press below the last row, there is nothing to clear.
            if ((m_justSubmittedOrder == null)
                    || (pressedRow() < 0))
                return;
        }

        if (!bypass) {
            RowType pressed = m_page.getRow(pressedRow());
            Order o = pressed == null ? null : pressed.getSecurity();
            if (!bypass) {
                // Pressing the just-submitted order's own row keeps it pending. Any other row
                // clears it, including a row with no order, where o is null.
                if (o == m_justSubmittedOrder)
                    return;
                else
                    m_justSubmittedOrder = null;
            }
        }
    }

    /**
     * Runs the hotkey bound to the clicked cell.
     */
    @Override
    protected void onLeftMouseUp(MouseEvent e) {
        pageTracker()
                .setActivePage(m_page.pageKey());
        // Unlike the press, a -1 from columnAtPoint is passed straight to
        // convertColumnIndexToModel.
        int row = rowAtPoint(e.getPoint());
        int col = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
        boolean bypass = AppContext.bypass;
        HotkeyMouseEvent hme = null;

        if (!bypass) {
            // A click counts only when press and release fall on the same view row and model
            // column. For example, press at (2, model 3) and release at (2, model 4) returns here,
            // so dragging across cells triggers nothing.
            if (row != pressedRow()) {
                return;
            }
            if (col != pressedColumn()) {
                return;
            }
        }

        // This is null when the layout model has no Column at the released cell, and then neither
        // a hotkey nor a cell event runs.
        hme = createHotkeyMouseEvent(e);

        if (!bypass) {
            if (hme != null) {

            // A handled hotkey consumes the event. Otherwise only cells of rows with a security,
            // or of ticker rows, get the mouse event through the layout model.
            if (hotkeyMgr().handle(hme)) {
                e.consume();
            } else if (col >= 0 && m_page.getRow(row) != null
                    && (m_page.getRow(row).getSecurity() != null || m_page.getRow(row) instanceof TickerRow)) {
                // a click no hotkey takes on an order's or ticker's row goes to its cell (a cancel cell
                // cancels, a ticker row activates its market data)
                getLayoutModel().onCellMouseEvent(row, col, e);
            }
        }
        }
    }

    /**
     * Creates HME
     * @param   e       MouseEvent
     * @return HotkeyMouseEvent
     */
    private HotkeyMouseEvent createHotkeyMouseEvent(MouseEvent e) {
        boolean bypass = AppContext.bypass;
        int row = rowAtPoint(e.getPoint());
        int col = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
        RowType rowType = m_page.getRow(row);
        // The column is asked of the layout model with the row as well, so the same model column
        // can resolve differently per row.
        Column column = (Column)getLayoutModel().getColumnAt(col, row);

        if (column != null) {

            // The component type starts at 1. PricedRow is tested before LotRow, so a row that is
            // both gets 3. Any other non-null row supplies its own getKind().
            int componentType = 1;
            if (!bypass) {
                if (rowType instanceof PricedRow) {
                    componentType = 3;
                } else if (rowType instanceof LotRow) {
                    componentType = 2;
                } else if (rowType != null) {

                    componentType = rowType.getKind();
                }
            }

            // The hotkey event carries the column id and the component type, which HotkeyMgr
            // matches against bound hotkeys.
            return new HotkeyMouseEvent(e, column.getId(), componentType);
        } else {
            return null;
        }
    }

    @Override
    protected void onPopupTrigger(MouseEvent e) {
        boolean bypass = AppContext.bypass;
        pageTracker()
                .setActivePage(m_page.pageKey());
        int clickedRow = rowAtPoint(e.getPoint());

        if (!bypass) {
            // With several rows selected, the multi-row popup is shown at the click even when
            // clickedRow is -1.
            if (this.getSelectedRows().length > 1) {
                client.tableManager().popupManager().showPopupAt(this, clickedRow, e.getPoint());
                return;
            }
        }

        if (!bypass) {
            // With one or no row selected, a popup is shown only when the click hit a row.
            if (clickedRow != -1) {
                handleRightClick(clickedRow, e.getPoint());
            }
        }
    }

    protected void handleRightClick(int clickedRow, Point point) {
        boolean bypass = AppContext.bypass;
        RowType rowType = page().getRow(clickedRow);
        if (!bypass) {
            if (rowType == null) {
                // Rows without a row object or without an order get the plain row popup at once.
                client.tableManager().popupManager().showRowPopup(this, clickedRow, point);
                return;
            }
            Order order = rowType.getSecurity();
            if (!bypass) {
                if (order == null) {
                    client.tableManager().popupManager().showRowPopup(this, clickedRow, point);
                    return;

                }
                // Orders on contracts that are not simple also get the row popup. A simple
                // contract's order gets it only while active, and an inactive one gets no popup.
                boolean standard = rowType.getSecurity().getContract().isSimple();
            if (!bypass) {
                if (!standard) {
                    client.tableManager().popupManager().showRowPopup(this, clickedRow, point);
                    return;
                }

                boolean b = rowType.getSecurity().isActive();
                if (!bypass) {
                    if (!b) {
                        return;
                    }
                }
            }
            }
        }
        client.tableManager().popupManager().showRowPopup(this, clickedRow, point);
    }

    public boolean showIBOrderMenu(Instrument2 instrument) {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            // The result is false when the client does not support these orders, true for a
            // non-external instrument, and false for an external one.
            if (!client.supportsIBOrders())
                return false;
            if (!instrument.isExternal())
                return true;
        }
        return false;
    }

    public void selectSavedRow() {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            if (m_loc == null) {
                return;
            }
        }

        // The table manager resolves the locator to a row key; the key is null when nothing
        // matches.
        TableRowKey key = client.tableManager().find(m_loc);

        // key might be null
        if (!bypass) {
            if (key != null) {
                // key.row must lie inside the table, or JTable's setRowSelectionInterval throws
                // IllegalArgumentException.
                setRowSelectionInterval(key.row, key.row);
            }
        }
    }

    void selectTickerRow() {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            if (m_TickerLoc == null) {
                return;
            }
        }

        TableRowKey key = client.tableManager().find(m_TickerLoc);

        // key might be null
        if (!bypass) {
            if (key != null)
                setRowSelectionInterval(key.row, key.row);
        }
    }

    private Column getColumn(int columnIndex, int rowIndex) {
        // Takes a view column index and converts it here, unlike createHotkeyMouseEvent, which
        // converts before looking up the column.
        columnIndex = convertColumnIndexToModel(columnIndex);
        LayoutTableModel layoutTableModel = getLayoutModel();

        return (Column) layoutTableModel
        .getColumnAt(columnIndex, rowIndex);
    }

    /** Whether a cell of the table is being edited: the edit mode that order columns' dragging follows. */
    public boolean editMode() {
        return isEditing();
    }

    /**
     * @return true if the cell being edited is in an underlying column
     */
    public boolean isEditingUnderlyingColumn() {
        boolean bypass = AppContext.bypass;
        boolean isUnderlying = false;
        boolean b = isEditing();
        if (!bypass) {
            if (b) {
                // getEditingColumn returns a view index, which getColumn converts to the model
                // index.
                int columnIndex = getEditingColumn();
                int rowIndex = getEditingRow();

                Column column = getColumn(columnIndex, rowIndex);
                // Every column that is not an order column counts as underlying.
                isUnderlying = !column.isOrderColumn();
            }
        }
        return isUnderlying;
    }

    /**
     * Configures the current layout
     */
    @Override
    public Layout getLayoutForConfiguration() {
        return getCurrentLayout();
    }

    /**
     * Lists the hotkeys bound to the cell under the mouse.
     * @see javax.swing.JComponent#getToolTipText(MouseEvent)
     */
    @Override
    public String getToolTipText(MouseEvent e) {
        boolean bypass = AppContext.bypass;
        HotkeyMouseEvent hme = null;
        if (!bypass) {
            // Hotkey tips are built only when the context's showHotkeyTips setting is on.
            if (context().showHotkeyTips()) {
                hme = createHotkeyMouseEvent(e);
            }
        }
        if (!bypass) {
            if (hme != null) {
                // matching returns every bound hotkey event that fits this cell, or null when
                // there is none.
                HotkeyMouseEvent[] all = hotkeyMgr().matching(hme);

                if (all != null) {
                    // One paragraph per match in HTML. For example, two matches give "<html><p>k1:
                    // a1<p>k2: a2</html>", where each k is a keyText and each a is the action's
                    // displayName.
                    StringBuffer text = new StringBuffer("<html>");
                    for (int i = 0; i < all.length; i++) {
                        HotkeyAction ha = hotkeyMgr().actionFor(all[i]);
                        text
                                .append("<p>")
                                .append(all[i].keyText())
                                .append(": ")
                                .append(ha.displayName());

                    }
                    text.append("</html>");
                    return text.toString();
                }
            }
        }

        // Without tips, or without matches, the superclass tooltip is shown.
        return superGetToolTipText(e);
    }

    /**
     * See whether column movement would be accepted.
     * And if so, show confirmation dialog.
     * @return false if no column is given, else true
     */
    @Override
    public boolean onColumnMove(int delta, TableColumn column, MouseEvent e) {
        boolean bypass = AppContext.bypass;
        boolean bool = false;
        if (!bypass) {
            if (column == null) {
                return bool;
            }
        }

        int currentIndex = column.getModelIndex();
        if (!bypass) {
            // The dialog opens only when delta differs from the column's model index. It receives
            // both values and the event, and performs no move here.
            if (currentIndex != delta) {
                if (this.m_moveColumnDialog == null) {
                    this.m_moveColumnDialog = new ColumnMoveDialog(this);
                }
                this.m_moveColumnDialog.showAt(delta, currentIndex, e);
            }
        }

        // The header's drag state is always reset and both components repainted, so the column is
        // drawn back in its place whatever the dialog does.
        getTableHeader().setDraggedColumn(null);
        getTableHeader().setDraggedDistance(0);
        getTableHeader().repaint();
        repaint();
        // True whenever a column was given, whether or not the dialog opened.
        bool = true;
        return bool;
    }

    private void onMouseDragged(MouseEvent mouseEvent) {
        boolean bypass = AppContext.bypass;

        try {
            if (!bypass) {
                // An export starts only for a left-button drag on a transferable pressed row over
                // a draggable column.
                if (!SwingUtilities.isLeftMouseButton(mouseEvent)) {
                    return;
                }
                if (!canTransfer()) {
                    return;
                }
                if (!canDragTableComponent(mouseEvent)) {
                    return;
                }
            }

            // The source may be a component other than this table; canDragTableComponent lets any
            // such source through.
            JComponent c = (JComponent) mouseEvent.getSource();
            TransferHandler transferHandler = c.getTransferHandler();
            // The drag is exported with every action the handler allows for the source.
            transferHandler.exportAsDrag(c, mouseEvent,
                                         transferHandler
                                         .getSourceActions(c));

        } catch (Exception e) {
            // Any failure is logged and not rethrown, so it does not escape the mouse listener.
            AdjustmentSettings.error("Error handling drag", e);
        }

    }

    private boolean canDragTableComponent(MouseEvent mouseEvent) {
        boolean bypass = AppContext.bypass;
        // Drags from components other than this table are not checked here.
        if (mouseEvent.getSource() != this)
            return true;

            int row = rowAtPoint(mouseEvent.getPoint());
        if (!bypass) {
                // Off-cell points allow the drag. On a cell, an order column decides through
                // isDraggable(editMode()), and a cell with no order column allows it.
                if ((row >= 0)
                    && (columnAtPoint(mouseEvent.getPoint()) >= 0)) {
                Column column = getClickedOrderColumn(mouseEvent);
                if (column != null) {
                    return column.isDraggable(this
                                .editMode());
                }
            }
        }

        return true;
    }

    /**
     * Whether the row under the pressed cell may be dragged.
     * Derived classes may override this.
     */
    protected boolean canTransfer() {
        boolean bypass = AppContext.bypass;
        boolean bool = false;

        if (!bypass) {
            // Refused when the press was in model column 4 or 5, while the order entry window is
            // visible, or while a cell is edited.
            if ((pressedColumn() == 4)
                    || (pressedColumn() == 5)
                    || (client.mainWindow().orderEntryWindow() != null
                        && client.mainWindow().orderEntryWindow().isVisible())
                    || (isEditing())) {
                return bool;
            }
        }

        if (!bypass) {
            // No pressed row (-1) means nothing to transfer.
            if (pressedRow() == -1) {
                return bool;
            }
        }

        if (!bypass) {
            // Rows cannot be dragged out of the compressed view.
            if (isCompressedView()) {
                return bool;
            }
        }

        OrderData oData;
        if (!bypass) {
            if (page() != null) {
                oData = page();
                if (!bypass) {
                    // The page's permissions can forbid transfer altogether.
                    if (!oData.permissions().allowsTransfer())
                        return bool;
                    oData = m_page;
                }
            } else {
                oData = m_page;
        }
        } else {
            oData = m_page;
        }

        // Allowed for a row of kind 8, or one with an order or a security; every other row, and a
        // missing row, is refused.
        RowType row = oData.getRow(pressedRow());
        if (row == null) {
            return bool;
        }

        int kind = row.getKind();
        if (kind == 8) {
            bool = true;
            return bool;
        }

        if (row.getOrder() != null) {
            bool = true;
            return bool;
        }

        if (row.getSecurity() != null) {
            bool = true;
            return bool;
        }

        return bool;
    }

    /**
     * Create a UI transferable object of this table's rows.
     */
    public OrderFlavors createRowTransferable() {
        // Gives null when canTransfer refuses. Otherwise it wraps the rows saved at the start of
        // the drag.
        return (canTransfer() ? new OrderFlavors(
                getSelectedRowObjectsForDnD())
                : null);
    }

    /**
     * Overridden to provide a rows object
     */
    @Override
    public SelectionItem[] getSelections(SelectionModel selectionModel) {
        // The selected row objects are turned into selection items for the given selection model.
        return SelectionUtils.fromRows(
                getSelectedRowObjects(),
                                                          selectionModel,
                                                          this);
    }

    /**
     * @return a list of the rows selected by the user
     */
    public RowType[] getSelectedRowObjects() {
        return getSelectedRowObjects(this.getSelectedRows());
    }

    /**
     * @return a list of the rows specified
     */
    private RowType[] getSelectedRowObjects(int[] rows) {
        boolean bypass = AppContext.bypass;
        ArrayList list;
        list = new ArrayList();
        int i;

        // View indices are looked up through the page, and null rows are dropped, so the result
        // can be shorter than the input: {1, 4} with no row at 4 gives one element.
        for (i = 0; i < rows.length; i++) {
            RowType row = m_page.getRow(rows[i]);
            if (!bypass) {
                if (row != null) {
                    list.add(row);
                }
            }
        }

        // Copied into a typed RowType array, because the list is raw.
        return (RowType[]) list
                .toArray(new RowType[list.size()]);
    }

    /**
     * @return get the rows we saved in our "dnd rows" saved by
     * processMouseMotionEvent
     */
    protected RowType[] getSelectedRowObjectsForDnD() {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            // Outside a drag no rows were saved, so the current selection is used.
            if (this.m_savedRows == null) {
                return getSelectedRowObjects();
            }
        }
        return this.getSelectedRowObjects(this.m_savedRows);
    }

    /**
     * Sort through the sorting pacer.
     */
    public void sort() {
        // Sorting is never run directly; it is scheduled on the sorting pacer after the checks in
        // scheduleSortingAction.
        scheduleSortingAction(this.m_sortingPacer);
    }

    protected PageSorter pageSorter() {
        return (PageSorter)getLayoutModel().getSorter();
    }

    private void scheduleSortingAction(Pacer pacer) {
        boolean bypass = AppContext.bypass;
        if (pacer != null) {
            if (!bypass) {
                // Nothing is scheduled while a cell is being edited, while the sorter is
                // suspended, or when the sorter reports that no sort is needed.
                if (isEditing())
                    return;
                if (pageSorter().isSuspended())
                    return;
                if (!pageSorter().isSortRequired()) {
                    return;
                }
            }

            pacer.schedule();
        } else {
            // A null pacer, as before enableSorting has created it, is only logged.
            AdjustmentSettings.warn("Sorting pacer is null");
        }

    }

    /**
     * Whether sorting is enabled for this table.
     */
    public boolean sortingEnabled() {
        // Always true, so enableSorting does not return early on this check.
        return true;
    }

    /**
     * Whether the given column may be sorted; order columns only in some views.
     */
    public boolean sortingEnabled(SortableColumn column) {
        boolean bypass = AppContext.bypass;
        boolean b = column instanceof OrderColumn;
        if (!bypass) {
        if (b) {
        // Order columns sort only when compressed view is possible or already active, or when the
        // page permits order sorting; every other column always sorts.
        b =
            canSwitchToCompressedView() || isCompressedView()
                || (page() != null && page().permissions().allowsOrderSorting());
        }
        else {
            b = true;
        }
        }
        return b;
    }

    public void enableSorting() {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
        if (!sortingEnabled())
            return;
        // Two pacers with the same delay: SortTask serves sort() and PageSortTask serves
        // validation.
        m_sortingPacer = Pacer.create(PACER_DELAY_MS, new SortTask(this));
        SortAdapterFactory.install(this);
        m_validationPacer = Pacer.create(PACER_DELAY_MS, new PageSortTask(this));
        }
        // The model listener is made and added to m_page even when bypass skips the pacers;
        // setPage later moves this listener to a new page.
        m_modelListener = new CustomTableModelListener(this);
        m_page.addTableModelListener(m_modelListener);
    }

    public void rearrangeRows(ItemList itemList) {
        boolean bypass = AppContext.bypass;
        int[] rows = this.getSelectedRows();
        int i;
        if (!bypass) {
        if (rows == null) {
            rows = new int[0];
        }
        }

        int[] newRows = new int[rows.length];
        for (i = 0; i < newRows.length; i++) {
            // Selected rows are remembered by ordinal, because rearranging moves view positions; a
            // row index with no row object becomes -1.
            newRows[i] = (m_page.getRow(rows[i]) == null ? -1
                    : m_page.getRow(rows[i]).getOrdinal());
        }

        // rearrange
        m_rowAdjustment = true;
        // m_rowAdjustment is true only for the duration of the rearrange call.
        m_page.rearrange(itemList);
        m_rowAdjustment = false;

        // re-select rows
        clearSelection();
        for (i = 0; i < rows.length; i++) {
            // Ordinals are mapped back to view rows, and results outside the table are skipped.
            // For example, a row at index 2 with ordinal 17 that now sits at 5 is selected at 5.
            int newOrdinal = m_page.rowOfOrdinal(newRows[i]);
            if (newOrdinal >= 0 && newOrdinal < this.getRowCount()) {
                this.addRowSelectionInterval(newOrdinal, newOrdinal);
            }
        }

        // Scrolling follows only when exactly one row was selected.
        if (newRows.length != 1) {
            return;
        }

        int newRow = m_page.rowOfOrdinal(newRows[0]);
        if (newRow < 0) {
            return;
        }

        if (newRow < this.getRowCount()) {
            // move the single selected row into the current view
            Rectangle rect = this.getVisibleRect();
            // The target cell is taken in the column at the visible left edge, so scrolling
            // adjusts the rows and keeps the horizontal position.
            Rectangle cellRect = this.getCellRect(newRow,
                    this.getColumnModel()
                            .getColumnIndexAtX(rect.x),
                    false);
            this.scrollRectToVisible(cellRect);
            // The single row is selected again after scrolling, replacing the selection built
            // above.
            this.setRowSelectionInterval(newRow, newRow);
        }
    }

    /**
     * Switch to compressed view
     */
    public boolean switchToCompressedView(Column column) {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            // Only sortable order columns that are not shared can start compressed view.
            if (!(column instanceof SortableColumn)) {
                return false;
            }
            if (!(column instanceof OrderColumn)) {
                return false;
            }
            if (column instanceof SharedOrderColumn) {
                return false;
            }
        }

        if (!canSwitchToCompressedView()) {
            return false;
        }

        PageListener pageListener = compressedViewHandler();
        if (!bypass) {
            if (pageListener == null) {
                return false;
            }
            // The compressed-view message is shown before the page is compressed.
            MessageFlags.compressedView.show();
        }

        // The page is compressed now, and the column task is queued on the event thread to run
        // after the current event.
        pageListener.compress(m_page);
        SwingUtilities
                .invokeLater(new CustomTableSwitchTask(this, column));

        // True means compression was requested, not that the header has changed yet.
        return true;
    }

    /**
     * Switch to normal view
     */
    public void switchToNormalView() {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            if (!m_page.isCompressible())
                return;
            if (!canSwitchToNormalView()) {
                return;
            }
        }

        PageListener pageListener = compressedViewHandler();
        if (!bypass) {
            if (pageListener == null) {
                return;
            }
        }

        // The frame's handler restores the page; the header switch is not made here.
        pageListener.restore(m_page);
    }

    /**
     * Change header to compressed view
     */
    private void switchHeaderToCompressedView() {
        boolean bypass = AppContext.bypass;
        JScrollPane scrollPane = (JScrollPane) SwingUtilities
                .getAncestorOfClass(JScrollPane.class, this);
        if (!bypass) {
            if (scrollPane == null) {
                return;
            }
            // A column header view other than the table header means the compressed header is
            // already in place, so it is not installed twice.
            if ((scrollPane.getColumnHeader() != null)
                    && (scrollPane.getColumnHeader()
                            .getView() != getTableHeader())) {
                return;
            }
        }

        // One CompressedViewHeader is kept per table and reused on every switch.
        CompressedViewHeader resetter = createResetViewComponent();
        resetter.install(scrollPane, getTableHeader());

        PageListener pageListener = compressedViewHandler();
        if (!bypass) {
            if (pageListener == null) {
                return;
            }
        }

        // The listener is registered only after the header has been installed.
        pageListener.addListener(compressedViewListener());
    }

    /**
     * Change header to normal view
     */
    private void switchHeaderToNormalView() {
        boolean bypass = AppContext.bypass;
        JScrollPane scrollPane = (JScrollPane) SwingUtilities
                .getAncestorOfClass(JScrollPane.class, this);
        if (!bypass) {
            if (scrollPane == null) {
                return;
            }
            // Nothing is done when the table header is already the column header view.
            if ((scrollPane.getColumnHeader() != null)
                && (scrollPane.getColumnHeader()
                        .getView() == getTableHeader())) {
                return;
            }
        }

        // The table header is restored; the listener is removed but kept in its field for the next
        // switch.
        scrollPane.setColumnHeaderView(getTableHeader());
        PageListener pageListener = compressedViewHandler();
        if (!bypass) {
            if (pageListener != null) {
                if (m_compressedViewListener != null)
                    pageListener.removeListener(m_compressedViewListener);
            }
        }
    }

    public boolean canSwitchToCompressedView() {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            // Compressed view needs an uncompressed, compressible, attached top-level page, plus
            // the compressed view setting of the UI settings.
            if (m_page.viewMode() == ViewMode.COMPRESSED)
                return false;
            if (!m_page.isCompressible())
                return false;
            if (m_page.isDetached())
                return false;
            if (m_page.parentPage() != null)
                return false;
        }
        // Read from the UI settings on every call, so a settings change applies to the next
        // switch.
        boolean enabled = client.settings().getUISettings()
                .getTriggerCompressedView();
        if (!bypass) {
            if (!enabled) {
                return false;
            }
        }
        return true;
    }

    public boolean canSwitchToNormalView() {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            // Normal view is possible only from compressed view, with a page that can restore it.
            if (!isCompressedView())
                return false;
            if (m_page == null)
                return false;
            if (!m_page.canRestoreNormalView())
                return false;
        }
        return true;
    }

    public boolean isCompressedView() {
        boolean bypass = AppContext.bypass;
        if (!bypass) {
            // Compressed means a compressible page whose view mode is COMPRESSED.
            if (m_page == null)
                return false;
            if (!m_page.isCompressible())
                return false;
            if (m_page.viewMode() != ViewMode.COMPRESSED)
                return false;
        }
        return true;
    }

    /**
     * Update the info about hidden rows in header view
     */
    private void updateHiddenRowsInfo() {
        PageListener pageListener = compressedViewHandler();
        // Does nothing until both the frame's handler and the compressed header exist.
        if (pageListener != null) {
            if (m_compressedViewHeader != null) {
                m_compressedViewHeader.setHiddenRowsInfo(pageListener.hiddenRowsInfo());
            }
        }
    }

    /**
     * Get the compressed view handler
     */
    private PageListener compressedViewHandler() {
        // The handler belongs to the TabFrame the table sits in; outside a TabFrame there is none
        // while bypass is off.
        Window win = SwingUtilities.getWindowAncestor(this);
        if (!AppContext.bypass) {
            if (!(win instanceof TabFrame)) {
                return null;
            }
        }

        return ((TabFrame) win).getCompressedViewHandler();
    }

    /**
     * Get the page listener associated with compressed and normal view change.
     */
    private CompressedViewListener compressedViewListener() {
        if (m_compressedViewListener == null) {
            // One listener instance per table, so the same object that was added is the one later
            // removed.
            m_compressedViewListener = new TablePageListener(
                    this);
        }

        return m_compressedViewListener;
    }

    private CompressedViewHeader createResetViewComponent() {
        if (m_compressedViewHeader == null) {
            m_compressedViewHeader = new CompressedViewHeader(this);
            // The hidden-row info is filled in when the header is created; refreshPage updates it
            // later.
            updateHiddenRowsInfo();
        }

        return m_compressedViewHeader;
    }

    protected HotkeyMgr hotkeyMgr() { return context().hotkeyMgr(); }

    private void superDestroy() {
        super.destroy();
    }

    private String superGetToolTipText(MouseEvent event) {
        return super.getToolTipText(event);
    }

    /**
     * Although declared last, this is initialised with the other fields before the constructor
     * body runs, so the ConfigurePopupAdapter built there receives it.
     */
    private final TradeAction m_aCustomizeLayout = new LayoutAction(this, BorderFactory2.text("customize_layout"));

    /**
     * Accessors for the helper tasks of this table.
     */
    static OrderData pageOf(CustomTable table) {
        return table.m_page;
    }

    static void switchHeaderToCompressedView(CustomTable table) {
        table.switchHeaderToCompressedView();
    }

    static void switchHeaderToNormalView(CustomTable table) {
        table.switchHeaderToNormalView();
    }

    static void onDragged(CustomTable table, MouseEvent e) {
        table.onMouseDragged(e);
    }

    /**
     * Returns the same page as pageOf and getCurrentPage.
     */
    static OrderData getModelOf(CustomTable table) {
        return table.m_page;
    }

    static OrderData getCurrentPage(CustomTable table) {
        return table.m_page;
    }

    /** The pacer that checks the sort order again after the model changed. */
    static Pacer getSortKeyOf(CustomTable table) {
        return table.m_validationPacer;
    }

    static void refreshSort(CustomTable table, Pacer pacer) {
        // Any pacer passed in goes through the same editing, suspension and sort-required checks
        // as sort().
        table.scheduleSortingAction(pacer);
    }

    /** The page changed in compressed view: the header shows the rows hidden now. */
    static void refreshPage(CustomTable table) {
        table.updateHiddenRowsInfo();
    }

    static AppContext getTableContext(CustomTable table) {
        return table.client;
    }

    static ToolTipPanel getTooltipWindow(CustomTable table) {
        return table.m_toolTip;
    }

    static boolean isSortingSuspended(CustomTable table) {
        // Casts the layout model's sorter to PageSorter, the type layoutChanged and the
        // constructor install.
        return table.pageSorter().isSuspended();
    }

    public Session getSession() {
        // The shown page is returned as the session.
        return m_page;
    }

    /** The page takes the rows that the user selected in its table as its selection. */
    @Override
    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        super.valueChanged(e);
        // m_page is null while the superclass constructor runs, hence the check. Events still
        // marked as adjusting are skipped, so the page gets only the final selection.
        if (m_page != null && !e.getValueIsAdjusting()) {
            m_page.setSelectedRows(getSelectedRowObjects());
        }
    }

    /** The window the table lies in, which the table's dialogs open over. */
    public Window getParentWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

    /** Ends the edit under way, keeping the value typed. */
    public void finishEditing() {
        if (getCellEditor() != null) {
            // stopCellEditing may refuse a value the editor rejects, which leaves the edit open.
            getCellEditor().stopCellEditing();
        }
    }

    /** Selects the cell and scrolls it into view. */
    public void selectCell(int row, int column) {
        // With toggle and extend both false this replaces the selection with the one cell, and
        // JTable scrolls to it when autoscrolls is on.
        changeSelection(row, column, false, false);
    }
}
