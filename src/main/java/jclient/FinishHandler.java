/*
 * When a row pass finishes, refreshes the given root row.
 */
package jclient;

class FinishHandler implements RowHandler {
	public void finish(final RowType root) {
		root.refresh();
	}
}
