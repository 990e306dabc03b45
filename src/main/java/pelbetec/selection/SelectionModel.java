package pelbetec.selection;

import jclient.CustomTable;
import jclient.Session;

import trader.common.hotkey.HotkeyHandler;

/**
 * The selection of a window: its selected items, the provider (table or panel) they come from,
 * the context they are in, and the listeners told when they change.
 */
public interface SelectionModel {
    /**
     * The root of order items taken from a table outside any window's selection model: it has no
     * host, provider or items of its own.
     */
    SelectionModel ORDERS = HotkeySelection.EMPTY;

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

    /**
     * The hotkey handler that acts on the rows of the selection, such as opening an order ticket.
     */
    default HotkeyHandler getRowSelector() {
        return getHotkey();
    }

    /**
     * The kind of window the selection is made in, the context it was created for.
     */
    default HotkeyContext getKind() {
        return getSelectionHost();
    }

    /**
     * The page whose table gives the selection, or null when the focused selectable is no page
     * table.
     */
    default Session getSource() {
        SelectionProvider focused = getFocusedSelectable();
        return focused instanceof CustomTable ? ((CustomTable) focused).getSession() : null;
    }

    default SelectionProvider getProvider() {
        return getFocusedSelectable();
    }

    default SelectionProvider getSelectionProvider() {
        return getFocusedSelectable();
    }

    /**
     * The instrument of the first selected item; null when nothing is selected.
     */
    default jclient.Instrument2 getInstrument() {
        SelectionItem[] items = getSelections();
        return items == null || items.length == 0 ? null : items[0].getInstrument();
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
