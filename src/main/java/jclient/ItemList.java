/*
 * A table list of RowType rows with bounds-checked lookup, removal by a SecurityFilter, and a
 * visit of every row in list order.
 */
package jclient;

import java.util.Iterator;

import jtable.basic.TableList;

public class ItemList extends TableList {
	/**
	 * Returns null rather than failing for an index outside 0..size()-1, such as -1 or size().
	 */
	public RowType getAt(int index) {
		return (index >= 0) && (index < size()) ? ((RowType) super.get(index)) : null;

	}
	
	public void removeMatching(SecurityFilter filter) {
		// Removes through the iterator, so the list can shrink while it is being walked.
		for (Iterator i = iterator(); i.hasNext();) {
	        RowType row = (RowType) i.next();
	        if (filter.accepts(row)) {
	            i.remove();
	        }
	    }
	}
	
	/**
	 * Adds the row where this list puts new rows.
	 */
	public int addItem(RowType row) {
		return add2(row);
	}
	
	public void forEachItem(RowVisitor visitor) {
	    for (RowType row : (Iterable<RowType>) this) {
	        visitor.visit(row);
	    }
	}
	
    public static final SecurityFilter PRIMARY_FILTER = new StatusFilter();
    
    public static final RowVisitor FIRST_VISITOR = new FinishHandler();
    
    public static final RowVisitor SECOND_VISITOR = new SecondRowVisitor();
}
