/*
 * Contract for an object that exposes a table and a row and can be allocated.
 */
package jcolumn;

import jclient.RowType;
import jtable.basic.BasicTable;

public interface Allocatable {

	public BasicTable getTable();

	public RowType getRow();

	public void allocate();
}
