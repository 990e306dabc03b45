/*
 * A layout-backed table model of RowType rows that adds change events around the base class's row
 * insertion and deletion. Callers can find, replace, upsert or remove rows either by object or by
 * RowFilter. Lookups use -1 for a row that is not present.
 */
package trader.common.data.table;

import jclient.RowType;

import jcolumn.Layout;

import jtable.jtsrow.TableRow;
import jtable.layout.LayoutSource;
import jtable.layout.LayoutTableModel;

public class RowTableModel extends LayoutTableModel {
    private static final int NO_INDEX = -1;

    public RowTableModel(Layout l, DataSource config, LayoutSource src, boolean editable) {
        super(l, src, config, editable);
    }
    
    public RowTableModel(Layout l, DataSource config, LayoutSource src) {
    	this(l, config, src, false);
    }

    /**
     * The event names the index the base class actually used, which may differ from rowIndex.
     */
    public int insertRow(RowType row, int rowIndex) {
        int a = super.insertRow(row, rowIndex);
        fireTableRowsInserted(a, a);
        return a;
    }

    /**
     * The old row is released before the new one is inserted at the same index. Both an insert
     * event and an update event follow, and rowIndex is returned rather than the insert position.
     */
    public int replaceRow(RowType row, int rowIndex) {
        releaseRowAt(rowIndex);

        insertRow(row, rowIndex);
        fireTableRowsUpdated(rowIndex, rowIndex);
        return rowIndex;
    }

    public int insertRowAfter(RowType row, RowType prev) {
        // A null prev places the row at index 0. An absent prev gives indexOfRow of -1, and adding
        // 1 also places the row at index 0.
        int a = prev != null ? indexOfRow(prev) + 1 : 0;
        return insertRow(row, a);
    }

    /**
     * A row that is found is replaced in place; otherwise -1 is passed to insertRow, and the base
     * class chooses the position.
     */
    public int upsertRow(RowType newRow, RowType oldRow) {
        int a = indexOfRow(oldRow);
        return a != NO_INDEX
            ? replaceRow(newRow, a)
            : insertRow(newRow, NO_INDEX);
    }

    public int removeRow(RowType row) {
        int a = super.deleteRow(row);
        fireTableRowsDeleted(a, a);
        return a;
    }

    public void removeRowsMatching(RowFilter filter) {
    	boolean b = false;
    	// Walking from the last row down means a removal never shifts the rows still to be
    	// checked. One data-changed event is fired, and only if something was removed.
    	for(int i=getRowCount()-1; i>=0; i--) {
    		RowType row = getRowAt(i);
    		if (filter.accepts(row)) {
    			super.removeEntry((TableRow) row);
    			b = true;
    		}
    	}
    	if(b) {
        	fireTableDataChanged();
    	}
    }

    public int indexOfFirstMatch(RowFilter filter) {
        RowType row = findRow(filter);
        return row != null ? indexOfRow(row) : -1;
    }

    public final RowType findLastMatch(RowFilter filter) {
        RowType result = null;
        for (int i = getRowCount() - 1; i >= 0; i--) {
        	RowType row = getRowAt(i, -1);
            if (filter.accepts(row)) {
                result = row;
                break;
            }
        }
        return result;
    }

	@Override
	public void clear() {
		super.clear();
		// Clearing also detaches the data source, so a later fill needs a new one set.
		setDataSource((DataSource) null);
	}

    /** The first row the filter accepts, or null. */
    public RowType findRow(RowFilter filter) {
        for (int i = 0; i < getRowCount(); i++) {
            RowType row = getRowAt(i);
            if (filter.accepts(row)) {
                return row;
            }
        }
        return null;
    }
}
