/*
 * Holds a table's column set as a Vector of Column objects and lets callers find, add, pin,
 * remove, reorder and lay out columns by id. New columns come from getOrderColumn, which asks the
 * subclass's newColumns() for a set of template columns, clones the one with the wanted id and
 * attaches the stored m_layout. A clone takes whatever m_layout holds when it is created, so a
 * layout set later reaches it only through setLayout or layoutColumns. Pinning inserts each column
 * after the last column of a lower group, which keeps the list ordered by group. The static class
 * and package tables are handed out through the FlexibleListOfXmlables.ListOfColumns interface.
 */
package jcolumn;

import java.util.Vector;

import feature.selector.SelectorFeature;
import feature.selector.SelectorKind;
import feature.selector.SelectorRegistry;

import jclient.AppContext;

import jcolumn.miscstats.AverageVolumeColumn;
import jcolumn.miscstats.Week13HiColumn;
import jcolumn.miscstats.Week13LoColumn;
import jcolumn.miscstats.Week26HiColumn;
import jcolumn.miscstats.Week26LoColumn;
import jcolumn.miscstats.Week52HiColumn;
import jcolumn.miscstats.Week52LoColumn;
import jcolumn.namedef.OrderDefaultColumn;
import jcolumn.portfolio.DLVColumn;
import jcolumn.portfolio.PositionValueColumn;
import jcolumn.quantity.QuantityTypeColumn;
import jcolumn.quantity.QuantityValueColumn;

import jtable.basic.BasicTable;

import jutils.AdjustmentSettings;
import jutils.IntList;

import mivalia.DontObfuscate;
import mivalia.FlexibleListOfXmlables;

import trader.alert.table.orders.AlertActionOnOrderColumn;

public class Columns extends Vector implements FlexibleListOfXmlables.ListOfColumns, DontObfuscate, Cloneable {
    /**
     * Fixed list of column classes returned by getColumnClasses; every call gets this same shared
     * array.
     */
    private static final Class[] columnClasses = {
        QuantityTypeColumn.class,
        QuantityValueColumn.class,
        PositionValueColumn.class,
        DLVColumn.class,
        AlertActionOnOrderColumn.class,
        AverageVolumeColumn.class, 
        Week13HiColumn.class,
        Week13LoColumn.class,
        Week26HiColumn.class,
        Week26LoColumn.class,
        Week52HiColumn.class,
        Week52LoColumn.class,
        OrderDefaultColumn.class    
    };

    /**
     * Fixed package list returned by getPackagePrefixes, again as the same shared array.
     */
    private static final String[] packagePrefixes = {
        "jcolumn",
        "jcolumn.portfolio",
        "jcolumn.greeks",
        "jcolumn.adjusted",
        "jcolumn.news",
        "jcolumn.volatility",
        "jcolumn.pegged",
        "jcolumn.auction",
        "jcolumn.cross",
        "jcolumn.optionstats",
        "jcolumn.scale",
        "jcolumn.summary",
        "jcolumn.fundamentals",
        "jcolumn.cscreen",
        "feature.blotter.columns",
        "jcolumn.graphic",
        "jcolumn.superuser",
        "lannovio.columns",
        "jcolumn.history",
    };

    public Class[] getColumnClasses() {
        return columnClasses;
    }

    public String[] getPackagePrefixes() {
        return packagePrefixes;
    }

    protected static AppContext getClient() { return AppContext.instance();}

    /**
     * Layout attached to every column built by getOrderColumn; only setLayout changes it,
     * layoutColumns does not.
     */
    protected Layout m_layout;

    /**
     * Stores the layout, hands it to each current column, then drops duplicates. Afterwards every
     * id except 358 occurs at most once.
     */
    public void setLayout( Layout layout) {
        m_layout = layout;
        for (int i = 0; i < size(); i++) {
            Column column = getColumnAt( i);
            column.setLayout(layout);
        }
        removeDuplicates();
    }
 
    // removes the earlier of two columns with the same id; id 358 may occur more than once
    void removeDuplicates() {
        // When the column at i has a later match, it is removed and i steps back so the column
        // that shifted into i is checked too. Example: ids [5,7,5] give [7,5], so the later
        // occurrence is the one kept.
        for (int i = 0; i < size(); i++) {
            Column column = getColumnAt( i);
            int id = column.getId();
            if (id != 358) {
                for (int j = i + 1; j < size(); j++) {
                    if (i != j) {
                        Column next = getColumnAt( j);
                        if (id == next.getId()) {
                            remove( i);
                            i--;
                            j--;  //careful, next guy moved down
                            break;
                        }
                    }
                }
            }
        }
    }
    
    // subclass creates set of columns it can use
    protected Columns newColumns() {
        // Subclasses must override this: getOrderColumn calls findById on the result without a
        // null check.
        AdjustmentSettings.err( "Override in subclass" );
        return null;
    }

    /**
     * Returns null after a warning when the id is unknown, and otherwise a fresh clone bound to
     * m_layout. addById, pinById and addIfMissing all build their columns here.
     */
    public Column getOrderColumn( int id) {
        // A new template set is built on every call, so each lookup pays for building it.
        Column column = newColumns().findById( id);

        if (column == null) {
            AdjustmentSettings.warning( "Warning: no order column with colId " + id);
            return null;
        }
        
        Column clone = column.cloneColumn();
        clone.attachLayout( m_layout);
        return clone;
    }

    /**
     * Registers each column's id under its selector kind and skips columns whose kind is NONE.
     */
    public void fillSelector(SelectorRegistry selector) {
        for (int i = 0; i < size(); i++) {
            Column col = getColumnAt( i);
            SelectorKind type = col.getSelectorKind();
            if (type != SelectorFeature.NONE) {
                selector.register( col.getId(), type);
            }
        }
    }

    public boolean containsId( int id) {
        return findById( id) != null;
    }

    /**
     * Each id removes every column that carries it, not only the first.
     */
    public void removeIds( int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            removeById( ids[ i]);
        }
    }

    /**
     * Unlike setLayout, this neither stores the layout nor removes duplicates.
     */
    public void layoutColumns( Layout layout) {
        for (int i = 0; i < size(); i++) {
            Column column = getColumnAt( i);
            column.setLayout(layout);
        }
    }
    
    public Column getColumnAt( int i) {
        // An out-of-range index gives null instead of an exception.
        return i >= size() || i < 0 ? null : (Column)get( i);
    }

    public void updateAll( int row) { 
        for (int i = 0; i < size(); i++) {
            Column column = getColumnAt( i);
            column.update(row);
        }
    }

    public Column findById( int id) {
        for (int i = 0; i < size(); i++) {
            Column column = getColumnAt( i);
            if (column.getId() == id)
                return column;
        }
        return null;
    }

	public int indexOfId(int id) {
		for(int i = 0; i < size(); i++) {
			Column column = getColumnAt(i);
			if(column.getId() == id) return i;
		}
		return -1;
	}

    /**
     * Plain cloning is refused: it logs an error and returns null. copy2 gives a shallow copy and
     * copyAll2 a deep one.
     */
    @Override
    public Object clone() {
        AdjustmentSettings.err( "call copy() or copyAll() instead");
        return null;
    }

    /**
     * Shallow copy: the new list shares the same Column objects and the same m_layout.
     */
    public Columns copy2() {
        return (Columns) super.clone();
    }

    // copies every column as well as the list
    public Columns copyAll2() {
        // super.clone shares the elements, so the copy is emptied before each column's own clone
        // is added.
        Columns columns = (Columns) super.clone();
        columns.removeAllElements();
        for (int i = 0; i < size(); i++) {
            Column column = getColumnAt( i);
            columns.add( column.cloneColumn() );
        }
        return columns;
    }

    public boolean hasMarkerColumn() {
        for( int i = 0; i < size(); i++) {
            Column column = getColumnAt( i);
            if ( column instanceof MarkerColumn) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the mark, then each column's report, then an empty line as a separator.
     */
    public void reportAll( String mark) {
        AdjustmentSettings.log( mark);
        for (int i = 0; i < size(); i++) {
            getColumnAt( i).report();
        }
        AdjustmentSettings.log( "");
    }

    /**
     * Appends at the end without a group check and without a duplicate check, unlike pinById and
     * addIfMissing.
     */
    public void addById( int id) {
        Column column = getOrderColumn( id);
        if (column != null) {
            add( column);
        }
    }

    /**
     * The same as findById.
     */
    public Column findColumn( int id) {
        return findById( id);
    }

    public void addId( int id) {
        addById( id);
    }

    // removes every column with this id
    public void removeColumn( int id) {
        removeById( id);
    }

    /**
     * The index of the first column with this id, or -1; the same as indexOfId.
     */
    public int indexOf( int id) {
        return indexOfId( id);
    }

    /**
     * True when a column with this id is present and shown.
     */
    public boolean isVisible( int id) {
        Column column = findById( id);
        return column != null && column.isVisible();
    }

    /**
     * Only the first column with this id is changed; an unknown id does nothing.
     */
    public void setVisible( int id, boolean visible) {
        Column column = findById( id);
        if (column != null) {
            column.setVisible( visible);
        }
    }

    public void setVisible( boolean visible) {
        for (int i = 0; i < size(); i++) {
            getColumnAt( i).setVisible( visible);
        }
    }

    public void addIds( int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            addById( ids[ i]);
        }
    }
    
    /**
     * Including pins a new column even when the id is already present, so it can create a
     * duplicate. Excluding removes every column with the id.
     */
    public void setIdIncluded( int id, boolean included) { 
        if (included) { 
            pinById( id); 
        } 
        else { 
            removeById( id); 
        }
    }
    
    /**
     * Including builds a new column from the id and does not add the given instance.
     */
    public void setColumnIncluded( Column column, boolean include) {
        if (include) {
            pinById( column.getId());
        }
        else {
            remove( column);
        }

    }

    /**
     * Unlike setIdIncluded, pinning here adds a column only when the id is not yet present.
     */
    public void setIdPinned( int id, boolean pin) {
        if (pin) {
            addIfMissing( id); 
        }
        else {
            removeById( id);
        }
    }

    public void pinIds( int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            pinById( ids[ i]);
        }
    }

    /**
     * Example: groups [1,1,3] and a new group 2 give insert index 1, so the column lands at 2 and
     * the groups read [1,1,2,3]. A new group 1 finds no lower group, index -1, and goes to the
     * front, ahead of the existing group-1 columns.
     */
    public void pinById( int id) {
        Column column = getOrderColumn( id);
        if (column != null) {
            int index = findInsertIndex( column.getGroup());
            add( index + 1, column); // may end up at front: -1 + 1 == 0
        }
    }

    /**
     * Same group-ordered insertion as pinById, skipped when the id already exists.
     */
    public void addIfMissing( int id) {
        if (containsId( id)) {
            return;
        }
        Column column = getOrderColumn( id);
        if (column != null) {
            int index = findInsertIndex( column.getGroup());
            add( index + 1, column); // may end up at front: -1 + 1 == 0
        }
    }

    // removes every column with this id
    public void removeById( int id) {
        // Runs backwards so a removal never shifts a column that is still to be visited.
        for (int i = size() - 1; i >= 0; i--) {
            Column column = getColumnAt( i);
            if (column.getId() == id) {
                remove( i);
            }
        }
    }
    
    @Override
    public boolean remove( Object o) {
        
        // Dummy columns are removed only by identity, never by equals; any other column goes
        // through Vector.remove, which uses equals.
        if( o instanceof DummyColumn) {
            for (int i = 0; i < size(); i++) {
                if (getColumnAt( i) == o) {
                    remove( i);
                    return true;
                }
            }
            return false;
        }
        else return super.remove(o);
    }

    /** scan backwards for the last column whose group is less than the given group; returns its index, or -1 */ 
    private int findInsertIndex( int groupId) {
        for (int q = size() - 1; q >= 0; q--) {
            Column column = getColumnAt( q);
            if (column.getGroup() < groupId) {
                return q;
            }
        }
        return -1;
    }

    // dummy columns are matched by identity, others by id
    public Column resolveColumn( Column column) { 
        if (column instanceof DummyColumn) {
            return contains( column) ? column : null;
        }
        // Returns the list's own column with the same id, which may be a different object than the
        // argument; a null argument gives null.
        return column != null ? findById( column.getId()) : null;
    }

	/**
	 * The target position counts after removal. Example: in a list of 4, moving index 1 to pos 3
	 * leaves size 3, so 3 < 3 fails and the column is appended at index 3. A column that was not
	 * present is still inserted when pos < size.
	 */
	public void moveColumn(Column col, int pos) {
		boolean ok = remove(col);
		if(pos < size()) {
			insertElementAt(col, pos);
		} else if (ok) {
			add(col);
		}
	}

	/**
	 * The columns are shared with the source, not cloned.
	 */
	public void copyFrom(Columns columns) {
		clear();
		for(int i = 0; i < columns.size(); i++) {
			Column column = columns.getColumnAt(i);
			add(column);
		}
	}

	/**
	 * Keeps this list's order and keeps repeated ids; ids missing from this list are left out.
	 */
	public IntList collectIds(IntList pinnedIds) {
		IntList ids = new IntList();
		for(int i = 0; i < size(); i++) {
			int id = getColumnAt(i).getId();
			if(pinnedIds.contains(id)) {
				ids.add(getColumnAt(i).getId());
			}
		}
		return ids;
	}
	
	/**
	 * Looks up the table's UnderlyingColumn for the given row through BasicTable.getColumnIndex.
	 */
	public static int getUnderlyingIndex(BasicTable table, int mainRow) {
		return table.getColumnIndex( UnderlyingColumn.class, mainRow);
	}
}
