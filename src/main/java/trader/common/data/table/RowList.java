package trader.common.data.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ItemList;
import jclient.RowType;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.row.RowModel;

/**
 * Row holding child rows. Setting notifyOnChange inserts the children into the enclosing store,
 * and clearing it removes them.
 */
public class RowList extends RowType implements Iterable {
    /** Takes every row there is, so that a table hands out its selected rows as they are. */
    public static final RowFilter SELECTED = new RowFilter() {
        public boolean accepts(RowType row) {
            return row != null;
        }
    };

    private final List rows;
    private final RowSource rowSource;
    private boolean notifyOnChange;

    public boolean isNotifyOnChange() {
        return notifyOnChange;
    }

    public RowList(RowModel m, RowSource rowSource) {
        super(m);
        rows = new ArrayList();
        this.rowSource = rowSource;
    }

    /**
     * A list of rows outside any model, such as one side of a CombinedRowModel; it has no store to
     * notify.
     */
    public RowList() {
        this(null, null);
    }

    public void addRow(Object object) {
        rows.add(object);
    }

    public int size() {
        return rows.size();
    }

    /** The row at the index, null outside the list. */
    public RowType getAt(int index) {
        return index >= 0 && index < rows.size() ? (RowType) rows.get(index) : null;
    }

    public int indexOf(RowType row) {
        return rows.indexOf(row);
    }

    /**
     * Inserts the row at the index; a negative index or one past the end appends it.
     * @return the index the row took
     */
    public int insertRow(RowType row, int index) {
        if (index < 0 || index > rows.size()) {
            rows.add(row);
            return rows.size() - 1;
        }
        rows.add(index, row);
        return index;
    }

    public void removeAt(int index) {
        rows.remove(index);
    }

    public void clear() {
        rows.clear();
    }

    /** The first row the filter accepts, or null. */
    public RowType findRow(RowFilter filter) {
        for (int i = 0; i < rows.size(); i++) {
            RowType row = (RowType) rows.get(i);
            if (row != null && filter.accepts(row)) {
                return row;
            }
        }
        return null;
    }

    /** Adds every row of the list, nulls left out, to the item list. */
    public void collectInto(ItemList list) {
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (row != null) {
                list.add(row);
            }
        }
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        boolean lazy = RowTableModel.lazyMode;
        if (this.notifyOnChange == notifyOnChange)
            return;
        this.notifyOnChange = notifyOnChange;
        if (getRow() == null)
            return;
        // Outside lazy mode the children sit just after this row. If this row is not in the store,
        // nothing happens, not even the change event.
        int index = getRow().indexOf(this);
        if (!lazy) {
	        if (index < 0)
	            return;
	        index++;
        }
        Iterator iterator = rows.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            // In lazy mode no child is touched. Only the flag is set and the change event fires.
            if (lazy)
                break;
            
            // Inserts advance the index, but removal reuses the same index as later rows shift up.
            // For a row at 4: inserts go to 5, 6 and 7, while removal deletes at 5 three times.
            if (notifyOnChange) {
            	rowSource.insertRow(getRow(), obj, index++);
            } else {
            	rowSource.removeRow(getRow(), index);
            }
        }
        getRow().fireTableDataChanged();
    }

    public Iterator iterator() {
        return rows.iterator();
    }

    @Override
    public void refresh() {
    }

    @Override
    public int getKind() {
        return 9;
    }

    @Override
    public boolean isFlat() {
        return false;
    }

    @Override
    public IColumn createColumn(Layout layout, int i) {
        return layout.getColumn(i);
    }

    @Override
    public void clearState() {
    }
}
