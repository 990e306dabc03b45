package talrenex;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

/**
 * Maintains an ordered collection of exec rows.
 */

public class ExecRowList implements Iterable
{
	private final Vector rows = new Vector();
	private ExecSortKey primaryKey = new ExecSortKey( 10, false);
	private ExecSortKey secondaryKey = ExecSortKey.NULL;
	private ExecSortKey tertiaryKey = ExecSortKey.NULL;
	/**
	 * Last tie-breaker, used only when all three user keys compare equal.
	 */
	private final ExecSortKey fallbackKey = new ExecSortKey(-2, true);
	private final Comparator rowComparator = new ExecRowComparator( this);	// use compareTwoRows method for ordering

	/**
	 * Get the i'th row in the array.
	 */
	public Position2 getRow( int i)
	{
		return (Position2) rows.get( i);
	}
	
	/**
	 * Get the array index of a particular exec row.
	 */
	public int indexOfRow( Position2 row)
	{
		return rows.indexOf(row);
	}

	/**
     * Size of the underlying ExecRow array.
	 */
	public int rowCount()
	{
		return rows.size();
	}

	/**
     * Add a new exec row (at end of the array).
	 */
	public boolean addRow(Position2 row)
	{
		return rows.add(row);
	}

	/**
     * Remove an exce row from the array.
	 */
	public Position2 removeRow( int i)
	{
        return (Position2) rows.remove(i);
	}

    /**
     * Remove all rows from the array.
     */
    public void clearRows()
    {
        rows.clear();
    }

    /** The iterator can be use to traverse the container
     * but should not be used to alter the underlying collection.
     */
	public Iterator iterator()
	{
		return rows.iterator();
	}

	/**
	 * Reset the sort keys to the default setting.
	 */
	public void resetSortKeys()
	{
		primaryKey = new ExecSortKey( 10, false);
		secondaryKey = ExecSortKey.NULL;
		tertiaryKey = ExecSortKey.NULL;
	}

	/**
	 * Set the three sort keys.
	 */
	public void setSortKeys( ExecSortKey k1, ExecSortKey k2, ExecSortKey k3)
	{
		primaryKey = k1;
		secondaryKey = k2;
		tertiaryKey = k3;
	}

	/**
	 * Get one of the three sort keys.
	 */
	public ExecSortKey getSortKey( int i)
	{
		// 1 selects the primary key and 2 the secondary; any other value returns the tertiary key.
		return i == 1 ? primaryKey : i == 2 ? secondaryKey : tertiaryKey;
	}

	/**
	 * Sort the rows using the row comparator.
	 */
	public void sortRows()
	{
		// Collections.sort is stable, so rows that compare equal keep their current relative
		// order.
		java.util.Collections.sort( rows, rowComparator);
	}

	/**
	 * Iterate through sorted rows and flag alternate groups of rows
	 * that share the same primary key value.
	 */
	public void markGroups() 
	{
		// The group flag flips whenever the primary key differs from the previous row. Run this
		// after sortRows: primary values A,A,B,C,C give depths 0,0,1,0,0.
		boolean gap = false;
		for( int i = 0, nRows = rows.size(); i < nRows; i++){
			Position2 row = getRow( i);
			if ( i > 0
				) {
				int k = primaryKey.compare( row, getRow( i-1));
				if ( k != 0) {
					gap = !gap;
				}
			}
			row.setDepth( gap ? 1 : 0);	// the group flag is stored as the depth
		}
	}

	/**
	 * DIY method of comparing two rows.
	 */
	private int compareRows(Position2 row1, Position2 row2)
	{
		// see what level is common to both
		int level = Math.min( row1.getLevel(), row2.getLevel() );
	
		// Both rows are lifted to the same level. They then step up in lockstep, reaching a common
		// parent (null at the top) after the same number of steps.
		Position2 root1 = row1.findByLevel( level );
		Position2 root2 = row2.findByLevel( level );
		Position2 alpha1 = root1, alpha2 = root2;
	
	// keep stepping up until both rows have the same parent
		while ( alpha1.getParent() != alpha2.getParent() ) {
			alpha1 = alpha1.getParent();
			alpha2 = alpha2.getParent();
		}
	
		// The ancestors are compared rather than the rows, so descendants sort together under
		// their ancestor.
		return compareByKeys( alpha1, alpha2);
	}
	
	/**
	 * A closed row is compared as itself, while an open row is represented by its ancestor unless
	 * that ancestor is top level.
	 */
	private int compareTiers(Position2 row1, Position2 row2, 
			Position2 alpha1, Position2 alpha2)
	{
		boolean closed1 = row1.isClosed(),
				closed2 = row2.isClosed();
		
		if ( closed1 && !closed2) {
			return compareByKeys( row1, alpha2);
		}
		if ( !closed1 && closed2) {
			return compareByKeys( alpha1, row2);
		}
		
		if ( closed1 || closed2) {
			return compareByKeys( row1, row2);
		}
		else {
			if ( alpha1.getParent() == null) {
				return compareByKeys( row1, alpha2);
			}
			if ( alpha2.getParent() == null) {
				return compareByKeys( alpha1, row2);
			}
			return compareByKeys( alpha1, alpha2);
		}
	}
	
	private int compareTiersFallback(Position2 row1, Position2 row2, 
			Position2 alpha1, Position2 alpha2)
	{
		// A null sorts before a non-null, and two nulls are equal.
		if ( alpha1 == null ) {
			return alpha2 == null ? 0 : -1;
		}
		if ( alpha2 == null ) {
			return 1;
		}
		
		// as combination structures may be incomplete, we need to be
		// prepared for anomalous relationships between the tier
		// and the leg row being compared
		if (alpha1.getParent() == null && alpha2.getParent() == null) 
			return compareByKeys(alpha1, alpha2);
		
		if (alpha1.getParent() != null && alpha2.getParent() != null) {
			return compareByKeys( alpha1, alpha2);
		}
		
		if (alpha1.getParent() == null) {
			return compareByKeys( row1, alpha2);
		}
		
		if (alpha2.getParent() == null) {
			return compareByKeys( alpha1, row2);
		}
		
		return compareByKeys( row1, row2);
	}

	
	private int compareByKeys(Position2 row1, Position2 row2)
	{
		// Keys are consulted in order, and the first non-zero result decides.
		int k = primaryKey.compare( row1, row2);
		if ( k != 0) {
			return k;
		}
		k = secondaryKey.compare( row1, row2);
		if ( k != 0) {
			return k;
		}
		k = tertiaryKey.compare( row1, row2);
		if ( k != 0) {
			return k;
		}
		return fallbackKey.compare(row1, row2);
	}
	

	/**
	 * The method is used to describe a set of sort columns.
	 * The returned string can be used to display the analytical
	 * composition of the sort.
	 */
	public String describeSortKeys( ExecTableColumnCollection cols)
	{
		String primary =    primaryKey.describe( cols),
			   secondary = secondaryKey.describe( cols),
			   tertiary =   tertiaryKey.describe( cols);
		String composite = primary;
		// A key whose description is null is left out; the others are joined with "  +  ".
		composite = secondary != null ? composite += "  +  " + secondary : composite;
		composite = tertiary != null ? composite += "  +  " + tertiary : composite;
		return composite;
	}

	/**
	 * The method determines how to combine the sort key on the 
	 * requested column, with the existing three sort keys. Note that
	 * if the client toggles the requested sort column twice in succession
	 * the toggle setting is cancelled out.
	 * @param col the column to sort on
	 */
	public void setSortColumn( int col)
	{
		// determine how to drop the new column into the sort sequence
		if ( primaryKey.getColumn() == col) {
			primaryKey.toggle();	// just swap sort type on existing primary key
			return;
		}
		// Keys shift down one place, and the old tertiary key is dropped. Keys (A,B,C) after
		// clicking B become (B,A,none); after clicking D they become (D,A,B).
		tertiaryKey = secondaryKey;
		if ( tertiaryKey.getColumn() == col ) {
			tertiaryKey = ExecSortKey.NULL;
		}
		secondaryKey = primaryKey;
		// The new primary key always starts with the true setting, whatever it had as a lower key.
		primaryKey = new ExecSortKey( col, true);
	}
     
    /**
     * Used to trigger a recalc of all rows.
     */
    public void invalidateRows()
    {
        int len = rows.size();
        for ( int i = 0; i < len; i++) {
            getRow( i).refresh();
        }
    }

	/**
	 * Package access to the private row comparison.
	 */
	static int compareRowsFor( ExecRowList rowList, Position2 row1, Position2 row2)
	{
		return rowList.compareRows(row1, row2);
	}
}
