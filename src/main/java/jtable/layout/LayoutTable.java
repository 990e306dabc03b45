/*
 * Displays rows through a LayoutTableModel whose columns are defined by a Layout, and keeps the
 * table, its model and the layout in step. setLayout detaches from the old layout, gives the model
 * the new one, rebuilds the column model from it and registers with the layout; update, as an
 * Observer, triggers the same rebuild. Column width changes are written back to the layout and
 * committed. destroy removes the table from the registry, the model's listener slot and the
 * layout. Key presses go first to an inline-edit handler, then to a bound hotkey manager, then to
 * the superclass.
 */
package jtable.layout;

import feature.blotter.ColumnsButtonPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.AppContext;
import jclient.ComponentProvider;

import jcolumn.Layout;
import jcolumn.sort.SortState;

import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.selection.HotkeyContext;

import jtable.basic.MenuActionHandler;
import jtable.basic.TableRegistry;
import jtable.inline.InlineHotkeyHandler;
import jtable.inline.InlineModel;
import jtable.row.RowSelectionTable;

import jutils.Colors;
import jutils.thread.DelayedTask;

import trader.common.data.table.ColumnHeaderPopupMenu;
import trader.common.data.table.DataTable;

public class LayoutTable extends RowSelectionTable implements
        Observer, DataTable, ComponentProvider {
    private LayoutColumnListener columnListener = new LayoutColumnListener(
            this);
    protected final AppContext client;

    private Layout layout;
    private ColumnHeaderPopupMenu menuHandler = null;

    private final DelayedTask refreshTimer = DelayedTask.create(250, new TableRefreshTask(this));

    private final LayoutRepaintObserver layoutListener = new LayoutRepaintObserver();

    private InlineModel inlineModel;
    private InlineHotkeyHandler inlineHotkeyHandler;

    private HotkeyMgr hotkeyMgr;
    private HotkeyContext hotkeyContext;

    public void setMenuHandler(final ColumnHeaderPopupMenu handler) {
        this.menuHandler = handler;
    }

    /**
     * The cast holds because both constructors take a LayoutTableModel; a different model
     * installed later through setModel would make it fail.
     */
    public LayoutTableModel getLayoutModel() {
        return (LayoutTableModel) getModel();
    }

    public Layout getCurrentLayout() {
        return getLayoutModel().getLayout();
    }

    public Layout getLayoutForConfiguration() {
        return getCurrentLayout();
    }

    public final Layout getActiveLayout() {
        return getCurrentLayout();
    }

    public JComponent asComponent() {
        return this;
    }

    public LayoutTable(final LayoutTableModel model) {
        this(model, null);
    }

    /**
     * A null columnModel leaves the column model to the superclass; layoutChanged replaces it with
     * one built from the layout when the layout is not null.
     */
    public LayoutTable(final LayoutTableModel model, final TableColumnModel columnModel) {
        super(model, columnModel);
        client = AppContext.getInstance();
        setLayout(model.getLayout());
        TableRegistry.add(this);

        getSelectionModel().addListSelectionListener(new TableSelectionHandler(this));
        getModel().addTableModelListener(new TableModelChangeHandler(this));
        getLayoutModel().setModelListener(layoutListener);

        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    /**
     * Decorate column model and set autoResizeMode
     */
    public final void setLayout(final Layout layout) {
        // The layout must not be null: layoutChanged returns early on null, but addTable is then
        // called on it. The model is given the layout before the column model is rebuilt, so both
        // describe the same layout.
        if (this.layout != null) {
            this.layout.removeTable(this);
        }
        this.layout = layout;
        getLayoutModel().setLayout(layout);

        layoutChanged();
        layout.addTable(this);
    }

    public final void update(final Observable o, final Object arg) {
        layoutChanged();
    }

    public void registerHotkey(final String submenuName, final String strToMenu, final HotkeyContext hotkeyContext) {
        bindMenuItem(ColumnsButtonPanel.createMenuItem(
                submenuName, strToMenu), hotkeyContext);
    }

    /**
     * Creates a new header popup handler and stores it; destroy disposes the one stored at that
     * time.
     */
    public void bindMenuItem(final JMenuItem item, final HotkeyContext hotkeyContext, final boolean autoSwap) {
        menuHandler = new ColumnHeaderPopupMenu(
                this, item, hotkeyContext, autoSwap);
    }

    public void bindMenuItem(final JMenuItem item, final HotkeyContext hotkeyContext) {
        bindMenuItem(item, hotkeyContext, false);
    }

    /**
     * Keys pressed in the table run the actions the manager binds them to, in the given context.
     */
    public void bindHotkeys(final HotkeyMgr mgr, final HotkeyContext context) {
        hotkeyMgr = mgr;
        hotkeyContext = context;
    }

    public HotkeyContext getHotkeyContext() {
        return hotkeyContext;
    }

    /**
     * Sorts the rows by the model column, ascending; the column becomes the primary sort key.
     */
    public void setSortColumn(final int column) {
        final LayoutTableModel model = getLayoutModel();
        // A new SortState is created on every call, and setSorter releases the previous one when
        // it differs. getSortColumnAt yields SortableColumn.NONE when the column at that index is
        // not sortable. The final event makes views redraw the reordered rows.
        final SortState sorter = new SortState(model.getSortColumnAt(column));
        sorter.attach(model);
        model.setSorter(sorter);
        model.sortVisible(sorter);
        model.fireTableDataChanged();
    }

    public void layoutChanged() {
    	// The repaint observer is given the layout before the null check, so it also receives
    	// null.
    	layoutListener.setLayout(layout);
    	
        if (layout == null) {
            return;
        }

        // With horizontal scrolling the columns keep their widths and the table may be wider than
        // the view; otherwise all columns are resized to fill the width.
        setAutoResizeMode(layout.isHorizontalScrollEnabled() ? JTable.AUTO_RESIZE_OFF
                : JTable.AUTO_RESIZE_ALL_COLUMNS);

        // keep the intercell spacing across the column model change
        final Dimension spacing = getIntercellSpacing();

        setColumnModel(layout.createColumnModel(client, columnListener,
                getLayoutModel().getConfigMode()));

        // JTable derives the horizontal spacing from the column model's margin, so installing a
        // new column model would drop the current spacing unless it is restored here.
        setIntercellSpacing(spacing);
        setGridColor(layout.getGridColor());
    }

    public void setFonts(final Font font, final Font font1) {
        setFont(font);
        getLayoutModel().setCellFont(font1);
    }

    @Override
    public void setFocusHighlight(final boolean flag) {
        // While focused the grid is drawn in the highlight color; otherwise the layout's own grid
        // color is restored. Menu actions are enabled on focus and otherwise keep their current
        // global state.
        setGridColor(flag ? Colors.HIGHLIGHT : getLayoutModel().getLayout().getGridColor());
        MenuActionHandler.setEnabled(this, flag || MenuActionHandler.isEnabled());
    }

    @Override
    public void onColumnResized() {
        // Widths are stored by view position, so the layout's entry i is set from the column
        // currently shown i-th; a single commit follows all of them.
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            final TableColumn col = columnModel.getColumn(i);
            getCurrentLayout().setColumnWidth(i, col.getWidth());
        }
        getCurrentLayout().commitChanges();
    }

    public void stopEditing() {
        if (!isEditing()) {
            return;
        }
        if (getCellEditor() == null) {
            return;
        }
        // stopCellEditing returns false when the editor refuses its current value; cancelling then
        // ends the edit anyway and drops that value.
        if (!getCellEditor().stopCellEditing()) {
            getCellEditor().cancelCellEditing();
        }
    }

    @Override
    public void destroy() {
        getLayoutModel().setModelListener(null);
        layoutListener.dispose();
        TableRegistry.remove(this);

        if (layout != null) {
            layout.removeTable(this);
            // Clearing the field makes a later layoutChanged return early instead of rebuilding
            // from the removed layout.
            layout = null;
        }
        if (menuHandler != null) {
            menuHandler.dispose();
        }
        super.destroy();
    }

    /**
     * @return what decides which rows may be edited inline; a plain layout table has none
     */
    protected InlineModel createInlineModel() {
        return null;
    }

    /**
     * @return the handler of hotkeys during inline edits; a plain layout table has none
     */
    protected InlineHotkeyHandler createInlineHotkeyHandler() {
        return null;
    }

    public InlineModel getInlineModel() {
        // Created on first use; as long as createInlineModel returns null, it is asked again on
        // every call.
        if (inlineModel == null) {
            inlineModel = createInlineModel();
        }
        return inlineModel;
    }

    /**
     * The inline hotkey handler gets a key first, then the bound hotkeys.
     */
    @Override
    public boolean handleHotkey(final KeyStroke keyStroke, final KeyEvent event) {
        if (inlineHotkeyHandler == null) {
            inlineHotkeyHandler = createInlineHotkeyHandler();
        }
        if (inlineHotkeyHandler != null && inlineHotkeyHandler.handleHotkey(keyStroke, event)) {
            return true;
        }
        // Only KEY_PRESSED events reach the manager, so the typed and released events of the same
        // key do not run a bound action again.
        if (hotkeyMgr != null && event.getID() == KeyEvent.KEY_PRESSED
                && hotkeyMgr.handle(new HotkeyEvent(event))) {
            return true;
        }
        return super.handleHotkey(keyStroke, event);
    }
}
