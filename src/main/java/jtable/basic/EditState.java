package jtable.basic;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jtable.inline.InlineEditor;
import jtable.inline.InlineTable;
import jtable.row.RowTable;

/**
 * The table view over a {@link BasicTable}. Cells are rendered and edited by
 * the column of the cell; rows may be shown expanded.
 */
public class EditState extends ColumnTable implements BasicTableModel {

    /**
     * Set when a column has shown a message about the last edit.
     */
    public static boolean messageShown;

    /**
     * Set when the last edit was cancelled.
     */
    public static boolean editCancelled;

    /**
     * Set when the last edit was rejected with an error.
     */
    public static boolean editError;

    private final BasicTable basicTable;

    /**
     * Row objects now shown expanded.
     */
    private final Set expanded = new HashSet();

    private final MouseHandler mouseHandler = new MouseHandler();

    private boolean listenersInstalled;

    /**
     * The pressable cell held down by the left button, or null.
     */
    private PressableColumn pressedColumn;

    private Object pressedRowObject;

    private int pressedRow = -1;

    private int pressedViewColumn = -1;

    public EditState(BasicTable model, TableColumnModel columnModel) {
        super(model, columnModel);
        basicTable = model;
        setAutoCreateColumnsFromModel(false);
        if (model instanceof InlineTable) {
            ((InlineTable) model).setEditState(this);
        }
        if (model instanceof RowTable) {
            ((RowTable) model).setTableView(this);
        }
        applyRowHeight();
    }

    /**
     * Makes the rows as high as the highest row height that a column of the model needs.
     */
    protected void applyRowHeight() {
        ColumnList columns = basicTable.getColumns();
        int height = 0;
        for (int i = 0; i < columns.size(); i++) {
            height = Math.max(height, columns.getColumn(i).getRowHeight());
        }
        if (height > 0) {
            setRowHeight(height);
        }
    }

    public EditState(BasicTable model, ColumnList columns) {
        this(model, columns.createColumnModel());
    }

    /**
     * Shows every column of the model, with the given widths in column order.
     */
    public EditState(BasicTable model, int[] widths) {
        this(model, model.getColumns().createColumnModel());
        TableColumnModel cm = getColumnModel();
        for (int i = 0; widths != null && i < widths.length && i < cm.getColumnCount(); i++) {
            cm.getColumn(i).setPreferredWidth(widths[i]);
        }
    }

    /**
     * @return the header of this view; a subclass gives its own kind here
     */
    protected BasicTableHeader createTableHeader() {
        return new BasicTableHeader(getColumnModel());
    }

    protected JTableHeader createDefaultTableHeader() {
        return createTableHeader();
    }

    // ---------------------------------------------------------------- model

    public BasicTable getBasicTable() {
        return basicTable;
    }

    public BasicTable getRowModel() {
        return basicTable;
    }

    public BasicTable getTableModel() {
        return basicTable;
    }

    public BasicTable getCellModel() {
        return basicTable;
    }

    /**
     * @return row object of the selected row, or null
     */
    public Object getRowObject() {
        int row = getSelectedRow();
        return row < 0 ? null : basicTable.getRowObject(row, -1);
    }

    public Object getSelectedObject() {
        return getRowObject();
    }

    public Object getSelectedRowObject() {
        return getRowObject();
    }

    /**
     * Shows the given columns in place of the present ones, keeping the model indexes.
     */
    public void columnsChanged(ColumnList columns) {
        if (isEditing()) {
            closeCellEditor();
        }
        TableColumnModel cm = getColumnModel();
        while (cm.getColumnCount() > 0) {
            cm.removeColumn(cm.getColumn(0));
        }
        ColumnList all = basicTable.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            IColumn column = columns.getColumn(i);
            int modelIndex = all.indexOf(column);
            if (modelIndex < 0) {
                continue;
            }
            TableColumn tc = new TableColumn(modelIndex, column.getWidth());
            tc.setHeaderValue(column.getHeaderText());
            tc.setIdentifier(column);
            cm.addColumn(tc);
        }
        refresh();
    }

    /**
     * Selects one cell and moves the focus to it.
     */
    public void setFocusCell(int row, int column) {
        if (row < 0 || row >= getRowCount() || column < 0 || column >= getColumnCount()) {
            return;
        }
        changeSelection(row, column, false, false);
        requestFocusInWindow();
    }

    // ---------------------------------------------------------------- rows expanded

    public boolean isExpanded(int row) {
        Object rowObject = basicTable.getRowObject(row, -1);
        return rowObject != null && expanded.contains(rowObject);
    }

    /**
     * Expands or collapses a row. An expanded row with edit set is edited inline, where the
     * model has an inline editor, and starts editing its first editable cell.
     */
    public void setExpanded(Object rowObject, boolean expand, boolean edit) {
        InlineEditor inline = basicTable.getInlineEditor();
        if (expand) {
            expanded.add(rowObject);
            if (edit && inline != null) {
                inline.begin(rowObject);
            }
        } else {
            expanded.remove(rowObject);
            if (inline != null) {
                inline.end(rowObject);
            }
        }
        int row = basicTable.indexOf(rowObject);
        if (row < 0) {
            return;
        }
        basicTable.fireTableRowsUpdated(row, row);
        if (expand && edit) {
            for (int col = 0; col < getColumnCount(); col++) {
                if (isCellEditable(row, col)) {
                    editCellAt(row, col);
                    break;
                }
            }
        }
    }

    // ---------------------------------------------------------------- rendering and editing

    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = basicTable.getCellRenderer(row, convertColumnIndexToModel(column));
        return renderer != null ? renderer : super.getCellRenderer(row, column);
    }

    /**
     * Lets the column of the cell fill the renderer component.
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component comp = super.prepareRenderer(renderer, row, column);
        int modelColumn = convertColumnIndexToModel(column);
        IColumn col = basicTable.getColumn(modelColumn, row);
        if (col != null) {
            boolean selected = isCellSelected(row, column);
            boolean focused = selected && getSelectionModel().getLeadSelectionIndex() == row
                    && getColumnModel().getSelectionModel().getLeadSelectionIndex() == column;
            basicTable.configureRenderer(this, comp, row, modelColumn, selected, focused);
            if (!selected && comp.getParent() == null && col instanceof jcolumn.Column) {
                // A column's plain colours are its renderer's parent's, the table's renderer pane;
                // the first cell of a paint is not in the pane yet: it takes the table's colours.
                comp.setBackground(getBackground());
                comp.setForeground(getForeground());
            }
            col.configureRenderer(basicTable, basicTable.getRowObject(row, modelColumn), comp, selected, focused);
            basicTable.renderCell(this, comp, row, modelColumn, selected, focused);
        }
        return comp;
    }

    public TableCellEditor getCellEditor(int row, int column) {
        int modelColumn = convertColumnIndexToModel(column);
        IColumn col = basicTable.getColumn(modelColumn, row);
        TableCellEditor editor = col == null ? null : col.getCellEditor(basicTable, basicTable.getRowObject(row, modelColumn));
        return editor != null ? editor : super.getCellEditor(row, column);
    }

    /**
     * Lets an editable column fill the editor component.
     */
    public Component prepareEditor(TableCellEditor editor, int row, int column) {
        Component comp = super.prepareEditor(editor, row, column);
        int modelColumn = convertColumnIndexToModel(column);
        IColumn col = basicTable.getColumn(modelColumn, row);
        if (comp != null && col != null) {
            col.prepareEditor(basicTable, basicTable.getRowObject(row, modelColumn), comp, isCellSelected(row, column));
        }
        return comp;
    }

    public boolean editCellAt(int row, int column, EventObject e) {
        editCancelled = false;
        editError = false;
        return super.editCellAt(row, column, e);
    }

    public void editingCanceled(javax.swing.event.ChangeEvent e) {
        editCancelled = true;
        super.editingCanceled(e);
    }

    /**
     * Stores the value of a running edit.
     */
    public void commitEdit() {
        TableCellEditor editor = getCellEditor();
        if (editor != null) {
            editor.stopCellEditing();
        }
    }

    /**
     * Drops a running edit.
     */
    protected void closeCellEditor() {
        TableCellEditor editor = getCellEditor();
        if (editor != null) {
            editor.cancelCellEditing();
        }
    }

    /**
     * The tooltip of the cell under the mouse, as its column gives it.
     */
    public String getToolTipText(MouseEvent event) {
        Point p = event.getPoint();
        int row = rowAtPoint(p);
        int column = columnAtPoint(p);
        if (row >= 0 && column >= 0) {
            int modelColumn = convertColumnIndexToModel(column);
            IColumn col = basicTable.getColumn(modelColumn, row);
            if (col != null) {
                String tip = col.getToolTipText(basicTable, basicTable.getRowObject(row, modelColumn), event);
                if (tip != null) {
                    return tip;
                }
            }
        }
        return super.getToolTipText(event);
    }

    // ---------------------------------------------------------------- input

    /**
     * Hook for hotkeys typed in the table.
     * @return true if the key was used
     */
    public boolean handleHotkey(KeyStroke keyStroke, KeyEvent event) {
        return false;
    }

    /**
     * A column dragged in the header was dropped at the view index. The move stands as dragged;
     * a table whose layout keeps the column order moves the column there.
     * @return true if a column was moved
     */
    public boolean onColumnMove(int viewIndex, TableColumn column, MouseEvent event) {
        return column != null;
    }

    /**
     * @return a mouse event on this table at the point, as if from the left button
     */
    protected MouseEvent createMouseEvent(int id, int x, int y) {
        return new MouseEvent(this, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1);
    }

    /**
     * @return the popup menu now open on this table, or null
     */
    public JPopupMenu getActivePopup() {
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        for (int i = 0; i < path.length; i++) {
            if (path[i] instanceof JPopupMenu && ((JPopupMenu) path[i]).getInvoker() == this) {
                return (JPopupMenu) path[i];
            }
        }
        return null;
    }

    /**
     * Listeners are installed while the table is shown.
     */
    public void addNotify() {
        super.addNotify();
        TableRegistry.add(this);
        ColumnResizer.apply(this);
        MenuActionHandler.apply(this);
        if (!listenersInstalled) {
            listenersInstalled = true;
            installListeners();
        }
    }

    public void removeNotify() {
        TableRegistry.remove(this);
        if (listenersInstalled) {
            listenersInstalled = false;
            uninstallListeners();
        }
        super.removeNotify();
    }

    protected void installListeners() {
        addMouseListener(mouseHandler);
    }

    protected void uninstallListeners() {
        removeMouseListener(mouseHandler);
    }

    /**
     * Left button pressed on the table: a pressable column draws the cell pressed.
     */
    protected void onLeftMouseDown(MouseEvent e) {
        pressedColumn = null;
        pressedRowObject = null;
        pressedRow = -1;
        setPressed(e, true);
    }

    /**
     * Left button released on the table: the cell is released and its column gets the click.
     */
    protected void onLeftMouseUp(MouseEvent e) {
        int downRow = pressedRow;
        int downColumn = pressedViewColumn;
        if (pressedColumn != null) {
            pressedColumn.setPressed(false, pressedRowObject, e);
            repaint(getCellRect(downRow, downColumn, false));
            pressedColumn = null;
            pressedRowObject = null;
            pressedRow = -1;
        }
        Point p = e.getPoint();
        int row = rowAtPoint(p);
        int column = columnAtPoint(p);
        if (row < 0 || column < 0 || (downRow >= 0 && (row != downRow || column != downColumn))) {
            return;
        }
        int modelColumn = convertColumnIndexToModel(column);
        basicTable.onCellMouseEvent(row, modelColumn, e);
        IColumn col = basicTable.getColumn(modelColumn, row);
        if (col != null) {
            col.onMouseReleased(basicTable, basicTable.getRowObject(row, modelColumn), e);
        }
        if (col instanceof ClickableColumn) {
            ((ClickableColumn) col).onCellClicked(basicTable, basicTable.getRowObject(row, modelColumn), e);
        }
    }

    private void setPressed(MouseEvent e, boolean pressed) {
        Point p = e.getPoint();
        int row = rowAtPoint(p);
        int column = columnAtPoint(p);
        if (row < 0 || column < 0) {
            return;
        }
        int modelColumn = convertColumnIndexToModel(column);
        IColumn col = basicTable.getColumn(modelColumn, row);
        if (col instanceof PressableColumn) {
            ((PressableColumn) col).setPressed(pressed, basicTable.getRowObject(row, modelColumn), e);
            repaint(getCellRect(row, column, false));
            if (pressed) {
                pressedColumn = (PressableColumn) col;
                pressedRowObject = basicTable.getRowObject(row, modelColumn);
                pressedRow = row;
                pressedViewColumn = column;
            }
        }
    }

    /**
     * Releases the listeners of this table; it is not used afterwards.
     */
    public void destroy() {
        closeCellEditor();
        if (listenersInstalled) {
            listenersInstalled = false;
            uninstallListeners();
        }
        expanded.clear();
    }

    /**
     * Hands left button presses and releases on to the hooks.
     */
    /**
     * @return the mapping between the columns of the model and the columns this view shows
     */
    public ColumnMapping getColumnMapping() {
        return new ColumnMapping(this);
    }

    /**
     * Maps model columns to view columns of a table and back, in its column order now.
     */
    public static class ColumnMapping {
        private final JTable table;

        ColumnMapping(JTable table) {
            this.table = table;
        }

        /**
         * @return the view column of the model column, or -1 if it is not shown
         */
        public int toViewColumn(int modelColumn) {
            return table.convertColumnIndexToView(modelColumn);
        }

        /**
         * @return the model column of the view column, or -1 for an index out of range
         */
        public int toModelColumn(int viewColumn) {
            return viewColumn < 0 || viewColumn >= table.getColumnCount() ? -1 : table.convertColumnIndexToModel(viewColumn);
        }
    }

    /**
     * A mouse click on the table, after the table handled it; the plain view does nothing more.
     */
    protected void onMouseEvent(MouseEvent e) {
    }

    private class MouseHandler extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            onMouseEvent(e);
        }

        public void mousePressed(MouseEvent e) {
            if (SwingUtilities.isLeftMouseButton(e)) {
                onLeftMouseDown(e);
            }
        }

        public void mouseReleased(MouseEvent e) {
            if (SwingUtilities.isLeftMouseButton(e)) {
                onLeftMouseUp(e);
            }
        }
    }
}
