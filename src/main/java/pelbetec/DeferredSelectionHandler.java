/*
 * Visits each selected item by queueing a DeferredHotkeyRunnable on the Swing event thread, so
 * contract windows open after the current event finishes.
 */
package pelbetec;

import javax.swing.SwingUtilities;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionVisitor;

import trader.common.hotkey.HotkeyHandler;

class DeferredSelectionHandler implements SelectionVisitor {
    DeferredSelectionHandler() {
    }

    public void visit(HotkeyHandler handler, SelectionItem item) {
        SwingUtilities.invokeLater(new DeferredHotkeyRunnable(this, handler, item));
    }
}
