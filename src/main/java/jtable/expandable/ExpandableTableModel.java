package jtable.expandable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

import belvalio.IContentProvider;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.IColumn;

/**
 * Table model over an inner {@link BasicTable} whose rows can be expanded: an expanded row is
 * followed by the rows its {@link ExpandHandler} gives for it. The expansion state is kept under
 * the key a {@link RowKeyProvider} gives each row, so it lasts across updates of the inner model.
 * The columns are those of the inner model.
 */
public class ExpandableTableModel extends BasicTable {

    private final IContentProvider contentProvider;
    private final String tableName;
    private final ExpandHandler expandHandler;
    private final BasicTable innerModel;
    private final RowKeyProvider keyProvider;
    private final Definition definition;
    private final ColumnBinder columnBinder;
    private final TableModelListener innerListener = new InnerListener();

    /**
     * Keys of the expanded rows.
     */
    private final Set expandedKeys = new HashSet();

    /**
     * Shown rows: the rows of the inner model, each followed by its children while expanded.
     */
    private List shownRows = new ArrayList();

    /**
     * Inner row of each shown row; a child maps to the row it belongs to.
     */
    private List parentRows = new ArrayList();

    private boolean updating;

    public ExpandableTableModel(IContentProvider contentProvider, String tableName, ExpandHandler expandHandler,
            BasicTable innerModel, RowKeyProvider keyProvider) {
        super(innerModel.getColumns());
        this.contentProvider = contentProvider;
        this.tableName = tableName;
        this.expandHandler = expandHandler;
        this.innerModel = innerModel;
        this.keyProvider = keyProvider;
        this.definition = new Definition(this);
        this.columnBinder = new ColumnBinder(this);
        rebuild();
        startUpdates(false);
    }

    public IContentProvider getContentProvider() {
        return contentProvider;
    }

    public String getTableName() {
        return tableName;
    }

    public BasicTable getInnerModel() {
        return innerModel;
    }

    public ExpandHandler getExpandHandler() {
        return expandHandler;
    }

    public Definition getDefinition() {
        return definition;
    }

    public ColumnBinder getColumnBinder() {
        return columnBinder;
    }

    /**
     * Lets the bridge hear every change of this model.
     */
    public void attach(TableModelBridge bridge) {
        removeTableModelListener(bridge);
        addTableModelListener(bridge);
    }

    public void detach(TableModelBridge bridge) {
        removeTableModelListener(bridge);
    }

    // ---------------------------------------------------------------- updates

    /**
     * Follows the changes of the inner model again.
     * @param refresh true to take the inner rows at once and tell the listeners
     */
    public void startUpdates(boolean refresh) {
        if (!updating) {
            innerModel.addTableModelListener(innerListener);
            updating = true;
        }
        if (refresh) {
            rebuild();
            fireTableDataChanged();
        }
    }

    /**
     * Stops following the inner model; the rows shown stay as they are.
     */
    public void stopUpdates() {
        innerModel.removeTableModelListener(innerListener);
        updating = false;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void dispose() {
        stopUpdates();
        super.dispose();
    }

    /**
     * Builds the shown rows from the inner rows and the expansion state. Keys of rows that are
     * gone are dropped.
     */
    private void rebuild() {
        List rows = new ArrayList();
        List parents = new ArrayList();
        Set keys = new HashSet();
        int count = innerModel.getRowCount();
        for (int i = 0; i < count; i++) {
            Object row = innerModel.getRowObject(i);
            rows.add(row);
            parents.add(row);
            String key = keyProvider == null ? null : keyProvider.getKey(row);
            if (key != null && expandedKeys.contains(key)) {
                keys.add(key);
                if (expandHandler != null && expandHandler.isExpandable(innerModel, row)) {
                    List children = expandHandler.getChildren(innerModel, row);
                    for (Iterator it = children.iterator(); it.hasNext();) {
                        rows.add(it.next());
                        parents.add(row);
                    }
                }
            }
        }
        expandedKeys.retainAll(keys);
        shownRows = rows;
        parentRows = parents;
    }

    // ---------------------------------------------------------------- rows

    public int getRowCount() {
        return shownRows.size();
    }

    public Object getRowObject(int row, int col) {
        return isValidRow(row) ? shownRows.get(row) : null;
    }

    public Object getRowItem(int row, int col) {
        return getRowObject(row, col);
    }

    public int indexOf(Object rowObject) {
        return shownRows.indexOf(rowObject);
    }

    /**
     * @return the inner row the shown row belongs to: the row itself, or the row a child is shown
     *         under; null for an index out of range
     */
    public Object getParentRow(int row) {
        return isValidRow(row) ? parentRows.get(row) : null;
    }

    /**
     * @return true if the shown row is a child of an expanded row
     */
    public boolean isChildRow(int row) {
        return isValidRow(row) && shownRows.get(row) != parentRows.get(row);
    }

    public IColumn getColumn(int col, int row) {
        return innerModel.getColumn(col, row);
    }

    public String getColumnName(int col) {
        return innerModel.getColumnName(col);
    }

    public int getColumnCount() {
        return innerModel.getColumnCount();
    }

    // ---------------------------------------------------------------- expansion

    /**
     * @return true if the shown row is an inner row that can be expanded
     */
    public boolean isExpandable(int row) {
        return isValidRow(row) && !isChildRow(row) && expandHandler != null
                && expandHandler.isExpandable(innerModel, shownRows.get(row));
    }

    public boolean isExpanded(int row) {
        if (!isValidRow(row) || isChildRow(row) || keyProvider == null) {
            return false;
        }
        String key = keyProvider.getKey(shownRows.get(row));
        return key != null && expandedKeys.contains(key);
    }

    /**
     * Expands or collapses the inner row shown at the index and tells the listeners and the
     * column binder. A child row, or a row without a key, is left as it is.
     * @return true if the state changed
     */
    public boolean setExpanded(int row, boolean expanded) {
        if (!isValidRow(row) || isChildRow(row) || keyProvider == null || isExpanded(row) == expanded) {
            return false;
        }
        if (expanded && !isExpandable(row)) {
            return false;
        }
        String key = keyProvider.getKey(shownRows.get(row));
        if (key == null) {
            return false;
        }
        if (expanded) {
            expandedKeys.add(key);
        } else {
            expandedKeys.remove(key);
        }
        rebuild();
        fireTableDataChanged();
        columnBinder.fireExpansionChanged(row, expanded);
        return true;
    }

    public boolean toggleExpanded(int row) {
        return setExpanded(row, !isExpanded(row));
    }

    /**
     * Follows the inner model: each change of it rebuilds the shown rows, a change of its columns
     * is passed on as such.
     */
    private class InnerListener implements TableModelListener {
        public void tableChanged(TableModelEvent e) {
            rebuild();
            if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
                fireTableStructureChanged();
            } else {
                fireTableDataChanged();
            }
        }
    }

    /**
     * The columns of an expandable model, as a table shows them.
     */
    public static class Definition {
        private final ExpandableTableModel model;

        Definition(ExpandableTableModel model) {
            this.model = model;
        }

        public ColumnList getColumnList() {
            return model.getInnerModel().getColumns();
        }

        /**
         * @return a new column model with a column for each column of the inner model
         */
        public TableColumnModel getColumns() {
            return getColumnList().createColumnModel();
        }
    }

    /**
     * Hears a row being expanded or collapsed.
     */
    public interface ExpansionListener {
        void expansionChanged(ExpandableTableModel model, int row, boolean expanded);
    }

    /**
     * Binds the tables that show an expandable model to it: a click on the first model column of
     * a row expands or collapses it. Listeners hear each change of the expansion state.
     */
    public static class ColumnBinder {
        private final ExpandableTableModel model;
        private final List listeners = new ArrayList();
        private final Map clickHandlers = new HashMap();

        ColumnBinder(ExpandableTableModel model) {
            this.model = model;
        }

        public void addListener(ExpansionListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(ExpansionListener listener) {
            listeners.remove(listener);
        }

        /**
         * Binds the table; binding it again, as each new column model does, keeps one handler.
         */
        public void bind(JTable table) {
            if (!clickHandlers.containsKey(table)) {
                ClickHandler handler = new ClickHandler(table);
                clickHandlers.put(table, handler);
                table.addMouseListener(handler);
            }
        }

        public void unbind(JTable table) {
            ClickHandler handler = (ClickHandler) clickHandlers.remove(table);
            if (handler != null) {
                table.removeMouseListener(handler);
            }
        }

        void fireExpansionChanged(int row, boolean expanded) {
            List copy = new ArrayList(listeners);
            for (Iterator it = copy.iterator(); it.hasNext();) {
                ((ExpansionListener) it.next()).expansionChanged(model, row, expanded);
            }
        }

        private class ClickHandler extends MouseAdapter {
            private final JTable table;

            ClickHandler(JTable table) {
                this.table = table;
            }

            public void mouseClicked(MouseEvent e) {
                if (table.getModel() != model) {
                    return;
                }
                int viewRow = table.rowAtPoint(e.getPoint());
                int viewCol = table.columnAtPoint(e.getPoint());
                if (viewRow < 0 || viewCol < 0 || table.convertColumnIndexToModel(viewCol) != 0) {
                    return;
                }
                model.toggleExpanded(table.convertRowIndexToModel(viewRow));
            }
        }
    }
}
