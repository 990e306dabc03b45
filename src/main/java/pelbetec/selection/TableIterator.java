/*
 * Iterates over a copy of a tracker's table list, so removing through the iterator or from the
 * tracker during a loop leaves the other list untouched.
 */
package pelbetec.selection;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTable;

public class TableIterator {

	Iterator iterator;
	final TableFocusTracker owner;

	public TableIterator(TableFocusTracker tableFocusTracker) {
		owner = tableFocusTracker;
		ArrayList newList = (ArrayList) TableFocusTracker.getTables(owner).clone();
		iterator = newList.iterator();
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public JTable next() {
		return (JTable) iterator.next();
	}

	public void remove() {
		iterator.remove();
	}
}
