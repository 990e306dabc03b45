/*
 * Forwards column-margin changes, which Swing fires while a column is resized, to the view's
 * columnsResized.
 */
package trader.common.data.table;

import javax.swing.event.ChangeEvent;

import jutils.DeferredHotkeyRunnable;

class ColumnMarginListener extends DeferredHotkeyRunnable {

	final TableView target;

	ColumnMarginListener(TableView target) {
		this.target = target;
	}

	@Override
	public void columnMarginChanged(ChangeEvent changeevent) {
		target.columnsResized();
	}
}
