package jtable.basic;

import java.awt.Component;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import jtable.inline.InlineEditor;

/**
 * Table model over a list of columns and a source of rows. Every cell of a row
 * holds the row object itself; the {@link IColumn} of the cell decides how the
 * row is shown and edited.
 */
public class BasicTable extends AbstractTableModel {

    private static final Border NO_FOCUS_BORDER = BorderFactory.createEmptyBorder(1, 1, 1, 1);

    /**
     * Columns in model order.
     */
    private ColumnList columns;

    /**
     * Rows held by this model; created on first use by {@link #createRowList()}.
     */
    private RowList rows;

    /**
     * Where the rows are read from; null reads them from {@link #getModel()}.
     */
    private TableSource source;

    /**
     * Depth of change notifications now being delivered.
     */
    private int adjusting;

    public BasicTable(ColumnList columns) {
        this.columns = columns == null ? new ColumnList() : columns;
    }

    public BasicTable(ColumnList columns, TableSource source) {
        this(columns);
        setSource(source);
    }

    /**
     * Takes its columns from a layout.
     */
    public BasicTable(TableLayout layout) {
        this(layout.getColumns());
    }

    /**
     * A table built from a source: a column list gives the columns, any other source the rows.
     */
    public BasicTable(TableSource source) {
        this(source instanceof ColumnList ? (ColumnList) source : new ColumnList());
        if (!(source instanceof ColumnList)) {
            setSource(source);
        }
    }

    /**
     * Takes the columns of a new layout; the caller fires the structure change.
     */
    public void applyLayout(TableLayout layout) {
        columns = layout.getColumns();
    }

    // ---------------------------------------------------------------- columns

    public ColumnList getColumns() {
        return columns;
    }

    public ColumnList getColumnLayout() {
        return columns;
    }

    public ColumnList getTableLayout() {
        return columns;
    }

    /**
     * @param col model column index
     * @param row row index, or -1 when the column does not depend on the row
     * @return the column, or null for an index out of range
     */
    public IColumn getColumn(int col, int row) {
        return isValidColumn(col) ? columns.getColumn(col) : null;
    }

    public IColumn getColumnAt(int col, int row) {
        return getColumn(col, row);
    }

    /**
     * @return index of the first column of the class, or -1
     */
    public int getColumnIndex(Class columnClass, int row) {
        return columns.indexOf(columnClass);
    }

    public int columnIndexOf(Class columnClass, int row) {
        return getColumnIndex(columnClass, row);
    }

    public boolean isValidColumn(int col) {
        return col >= 0 && col < columns.size();
    }

    public boolean isSortEnabled(int col) {
        return isValidColumn(col);
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int col) {
        IColumn column = getColumn(col, -1);
        return column == null ? "" : column.getHeaderText();
    }

    // ---------------------------------------------------------------- rows

    /**
     * Creates the list that holds the rows. Subclasses return a list that keeps its own order.
     */
    protected RowList createRowList() {
        return new BasicRowList();
    }

    public RowList getRows() {
        if (rows == null) {
            rows = createRowList();
        }
        return rows;
    }

    public RowList getRowList() {
        return getRows();
    }

    public RowList getVisibleRows() {
        return getRows();
    }

    /**
     * @return the source the rows are read from: the source set, else {@link #getModel()}
     */
    protected TableSource getSource() {
        return source != null ? source : getModel();
    }

    /**
     * @return the rows of this model when no source is set
     */
    protected BasicModel getModel() {
        return getRows();
    }

    /**
     * Reads the rows from the source from now on. A row list becomes the rows of this model.
     */
    public void setSource(TableSource source) {
        this.source = source;
        if (source instanceof RowList) {
            rows = (RowList) source;
        }
        fireTableDataChanged();
    }

    public int getRowCount() {
        TableSource src = getSource();
        return src == null ? 0 : src.size();
    }

    public boolean isValidRow(int row) {
        return row >= 0 && row < getRowCount();
    }

    public boolean isRowValid(int row) {
        return isValidRow(row);
    }

    /**
     * @return row object at the row, or null for an index out of range of the rows held (not the
     *         overridable getRowCount, which may itself read rows)
     */
    public Object getRowObject(int row, int col) {
        TableSource src = getSource();
        return src != null && row >= 0 && row < src.size() ? src.get(row) : null;
    }

    public Object getRowObject(int row) {
        return getRowObject(row, -1);
    }

    public Object getCellObject(int row, int col) {
        return getRowObject(row, col);
    }

    public Object getRowData(int row, int col) {
        return getRowObject(row, col);
    }

    public Object getRowAt(int row, int col) {
        return getRowObject(row, col);
    }

    public Object getCellRow(int row, int col) {
        return getRowObject(row, col);
    }

    public Object getCellValue(int row, int col) {
        return getRowObject(row, col);
    }

    public Object getValueAt(int row, int col) {
        return getRowObject(row, col);
    }

    /**
     * @return index of the row object, compared by equals, or -1
     */
    public int indexOf(Object rowObject) {
        TableSource src = getSource();
        for (int i = 0; i < src.size(); i++) {
            Object next = src.get(i);
            if (next == null ? rowObject == null : next.equals(rowObject)) {
                return i;
            }
        }
        return -1;
    }

    public int getRowIndex(Object rowObject) {
        return indexOf(rowObject);
    }

    public int indexOfRow(Object rowObject) {
        return indexOf(rowObject);
    }

    public Iterator rowIterator() {
        return new RowIterator(getSource());
    }

    /**
     * Appends a row without firing an event.
     */
    public void appendRow(Object rowObject) {
        getRows().append(rowObject);
    }

    /**
     * Appends a row and tells the listeners.
     * @return index of the new row
     */
    public int addRow(Object rowObject) {
        int index = getRows().addRow(rowObject);
        fireTableRowsInserted(index, index);
        return index;
    }

    /**
     * Inserts a row at the index without firing an event.
     */
    public void insertRowAt(Object rowObject, int row) {
        getRows().insert(row, rowObject);
    }

    /**
     * Puts a row in place of the row at the index without firing an event.
     * @return the row replaced
     */
    public Object replaceRow(int row, Object rowObject) {
        return getRows().set(row, rowObject);
    }

    /**
     * Appends every row of the list without firing an event.
     */
    public void addRows(RowList list) {
        for (int i = 0; i < list.size(); i++) {
            getRows().append(list.get(i));
        }
    }

    /**
     * Empties the rows without firing an event.
     */
    public void clearRows() {
        getRows().clear();
    }

    /**
     * Removes the row and tells the listeners.
     * @return former index of the row, or -1 if it was not there
     */
    public int removeRow(Object rowObject) {
        int index = getRows().indexOf(rowObject);
        if (index >= 0) {
            getRows().remove(index);
            fireTableRowsDeleted(index, index);
        }
        return index;
    }

    /**
     * Removes every row and tells the listeners.
     */
    public void removeAllRows() {
        clearRows();
        fireTableDataChanged();
    }

    /**
     * Redraws the table row of the row object, if the model holds it.
     */
    public void repaintRow(Object rowObject) {
        int index = indexOf(rowObject);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }

    public void sortVisible(Comparator comparator) {
        Collections.sort(getVisibleRows(), comparator);
    }

    // ---------------------------------------------------------------- cells

    public boolean isCellEditable(int row, int col) {
        IColumn column = getColumn(col, row);
        return column != null && isValidRow(row) && column.isCellEditable(this, getRowObject(row, col));
    }

    public void setValueAt(Object value, int row, int col) {
        IColumn column = getColumn(col, row);
        if (column != null && isValidRow(row)) {
            column.setValue(this, getRowObject(row, col), value);
            fireTableRowsUpdated(row, row);
        }
    }

    /**
     * @return the renderer of the cell's column, or null
     */
    public TableCellRenderer getCellRenderer(int row, int col) {
        IColumn column = getColumn(col, row);
        return column == null ? null : column.getCellRenderer(this);
    }

    /**
     * Hands a click on a cell to the column of the cell.
     */
    public void onCellMouseEvent(int row, int col, MouseEvent event) {
        IColumn column = getColumn(col, row);
        if (column != null && isValidRow(row)) {
            column.handleClick(this, getRowObject(row, col), event);
        }
    }

    /**
     * @return editor of rows edited in place, or null when this model has none
     */
    public InlineEditor getInlineEditor() {
        return null;
    }

    // ---------------------------------------------------------------- styling

    /**
     * Styles a renderer component for one cell; the table may be null.
     */
    public void configureRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean focused) {
        customizeRenderer(table, comp, row, col, selected, focused);
    }

    public void customizeRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean focused) {
        decorateCell(table, comp, row, col, selected, focused);
    }

    public void decorateCell(JTable table, Component comp, int row, int col, boolean selected, boolean focused) {
        prepareRenderer(table, comp, row, col, selected, focused);
    }

    public void prepareRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean focused) {
        prepareRenderer(comp, row, col, selected);
        applyCellStyle(table, comp, row, col, selected, focused);
    }

    public void prepareRenderer(Component comp, int row, int col, boolean selected) {
        applyRowStyle(comp, row, col, selected);
    }

    /**
     * Gives the component the style of its row.
     * @return true once the component is styled
     */
    public boolean applyRowStyle(Component comp, int row, int col, boolean selected) {
        paintSelection(comp, row, col, selected);
        return true;
    }

    public void applyCellStyle(JTable table, Component comp, int row, int col, boolean selected, boolean focused) {
        applyCellStyle(comp, row, col, selected, focused);
    }

    public void applyCellStyle(Component comp, int row, int col, boolean selected, boolean focused) {
        paintFocus(comp, row, col, selected, focused);
    }

    /**
     * Renders a cell once its column filled the component: the last step of styling, handed on
     * to finishRenderer. A model that has the last word on some cells overrides this.
     */
    public void renderCell(JTable table, Component comp, int row, int col, boolean selected, boolean focused) {
        finishRenderer(table, comp, row, col, selected, focused);
    }

    /**
     * Last step of styling a renderer component, after its column filled it; the plain model
     * adds nothing.
     */
    public void finishRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean focused) {
    }

    /**
     * Gives the component the table's selection colours when selected, else the plain ones.
     */
    public void paintSelection(Component comp, int row, int col, boolean selected) {
        Color bg = UIManager.getColor(selected ? "Table.selectionBackground" : "Table.background");
        Color fg = UIManager.getColor(selected ? "Table.selectionForeground" : "Table.foreground");
        if (bg != null) {
            comp.setBackground(bg);
        }
        if (fg != null) {
            comp.setForeground(fg);
        }
    }

    /**
     * Marks the focused cell with the table's focus border.
     */
    public void paintFocus(Component comp, int row, int col, boolean selected, boolean focused) {
        if (comp instanceof JComponent) {
            Border border = focused ? UIManager.getBorder("Table.focusCellHighlightBorder") : null;
            ((JComponent) comp).setBorder(border != null ? border : NO_FOCUS_BORDER);
        }
    }

    // ---------------------------------------------------------------- events

    /**
     * @return true while a change is being delivered to the listeners
     */
    public boolean isAdjusting() {
        return adjusting > 0;
    }

    public void fireTableChanged(TableModelEvent e) {
        adjusting++;
        try {
            super.fireTableChanged(e);
        } finally {
            adjusting--;
        }
    }

    /**
     * Drops every listener.
     */
    public void dispose() {
        TableModelListener[] listeners = getTableModelListeners();
        for (int i = 0; i < listeners.length; i++) {
            removeTableModelListener(listeners[i]);
        }
    }

    public void release() {
        dispose();
    }

    /**
     * Iterates over the rows of a source.
     */
    private static final class RowIterator implements Iterator {
        private final TableSource source;
        private int next;

        RowIterator(TableSource source) {
            this.source = source;
        }

        public boolean hasNext() {
            return next < source.size();
        }

        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return source.get(next++);
        }
    }
}
