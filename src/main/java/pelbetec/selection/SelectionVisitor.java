package pelbetec.selection;

import trader.common.hotkey.HotkeyHandler;

/**
 * Work done on one selected item at a time; see HotkeySelection.apply.
 */
public interface SelectionVisitor {
    void visit(HotkeyHandler handler, SelectionItem item);
}
