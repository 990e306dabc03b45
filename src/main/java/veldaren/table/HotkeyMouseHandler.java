package veldaren.table;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicTableUI;

import jclient.AppContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMouseEvent;

import jtable.row.RowSelectionTable;

/**
 * Mouse handler that lets a control or shift click bound to a hotkey select only the clicked row.
 */
class HotkeyMouseHandler extends BasicTableUI.MouseInputHandler {

    final HotkeyTableUIListener owner;

    HotkeyMouseHandler(HotkeyTableUIListener hotkeyTableUIListener) {
	// An inner-class handler needs its enclosing table UI instance.
	hotkeyTableUIListener.super();
	owner = hotkeyTableUIListener;
    }

    @Override
    public void mousePressed(MouseEvent e) {
	// Press and release use the same check, so a click handled as a hotkey suppresses both default
	// events.
	if (LabelColumn.enabled || isHotkeyClick(e)) {
	    super.mousePressed(e);
	}
    }

    /**
     * Returns false when the click was handled as a hotkey and must not reach the default handler.
     */
    private boolean isHotkeyClick(MouseEvent e) {
	boolean enabled = LabelColumn.enabled;
	Point point = e.getPoint();
	int row = HotkeyTableUI.getTable(owner).rowAtPoint(point);
	boolean control = e.isControlDown();
	boolean shift = e.isShiftDown();
	if (enabled) {
	    return control;
	}
	// Clicks without control or shift always get default handling.
	if (!control && !shift) {
	    return true;
	}
	if (e.getSource() instanceof RowSelectionTable) {
	    RowSelectionTable target = (RowSelectionTable) e.getSource();
	    HotkeyMouseEvent hkme = HotkeyTableUIListener.createHotkeyEventFor(owner, e, target);
	    if (hkme != null) {
		// A click counts as a hotkey only if the manager has an action bound to this column and
		// context.
		HotkeyAction action = AppContext.getInstance().getHotkeyManager().findAction((HotkeyEvent) hkme);
		if (action != null) {
		    // Only the clicked row is selected so the action applies to it. Returning false stops
		    // the default handler from extending the selection.
		    target.getSelectionModel().setSelectionInterval(row, row);
		    return false;
		}
	    }
	}
	return true;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
	if (LabelColumn.enabled || isHotkeyClick(e)) {
	    super.mouseReleased(e);
	}
    }
}
