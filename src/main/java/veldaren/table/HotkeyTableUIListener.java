/*
 * Table UI whose mouse listener is a HotkeyMouseHandler. It builds a HotkeyMouseEvent for a click
 * from the clicked column's id and a context id derived from the clicked row's type. It returns
 * null when no column is found, or when the flag is off and the row is null.
 */
package veldaren.table;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

import jclient.RowType;

import jcolumn.Column;

import pelbetec.HotkeyMouseEvent;

import jtable.row.RowSelectionTable;

public class HotkeyTableUIListener extends HotkeyTableUI {

    @Override
    protected MouseInputListener createMouseInputListener() {
	return new HotkeyMouseHandler(this);
    }

    private HotkeyMouseEvent createHotkeyEvent(MouseEvent mouseEvent, RowSelectionTable target) {
	boolean enabled = LabelColumn.enabled;
	int row = target.rowAtPoint(mouseEvent.getPoint());
	// The column is hit-tested on this UI's table and converted to a model index before the row
	// model lookup.
	int vc = target.convertColumnIndexToModel(table.columnAtPoint(mouseEvent.getPoint()));
	RowType rt = target.getRowModel().getRow(row);
	Column column = (Column) target.getRowModel().getColumnAt(vc, row);
	HotkeyMouseEvent hotkeyEvent = null;
	if (column != null) {
	    if (!enabled && rt == null) {
		return null;
	    }
	    // Context ids: with the flag on, 1 for a PricedRow and 0 otherwise; with the flag off, 3
	    // for a PricedRow and otherwise the row's own kind.
	    int contextId = 0;
	    if (enabled) {
		contextId = rt instanceof trader.common.data.table.PricedRow ? 1 : 0;
	    } else if (rt instanceof trader.common.data.table.PricedRow) {
		contextId = 3;
	    } else {
		contextId = rt.getKind();
	    }
	    hotkeyEvent = new HotkeyMouseEvent(mouseEvent, column.getId(), contextId);
	}
	return hotkeyEvent;
    }

    static HotkeyMouseEvent createHotkeyEventFor(HotkeyTableUIListener owner, MouseEvent mouseEvent,
	    RowSelectionTable target) {
	return owner.createHotkeyEvent(mouseEvent, target);
    }
}
