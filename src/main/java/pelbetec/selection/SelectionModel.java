package pelbetec.selection;

import trader.common.hotkey.HotkeyHandler;

/**
 * The selection of a window: its selected items, the provider (table or panel) they come from,
 * the context they are in, and the listeners told when they change.
 */
public interface SelectionModel {
    SelectionItem[] getSelections();

    /**
     * The table or panel whose selection counts now, or null.
     */
    SelectionProvider getFocusedSelectable();

    HotkeyContext getSelectionHost();

    HotkeyHandler getHotkey();

    void addListener(SelectionListener listener);

    void removeListener(SelectionListener listener);

    default void addSelectionListener(SelectionListener listener) {
        addListener(listener);
    }

    default void removeSelectionListener(SelectionListener listener) {
        removeListener(listener);
    }

    default SelectionProvider getProvider() {
        return getFocusedSelectable();
    }

    default SelectionProvider getSelectionProvider() {
        return getFocusedSelectable();
    }

    /**
     * The tradable part of the selection, in selection order.
     */
    default SelectionItem[] getOwner() {
        return TableSelectionProvider.filterEnabled(getSelections());
    }

    /**
     * A snapshot of the selection as listeners get it.
     */
    default SelectionContext getSelection() {
        SelectionItem[] items = getSelections();
        return new SelectionContext(items, getSelectionHost(), TableSelectionProvider.filterEnabled(items));
    }
}
