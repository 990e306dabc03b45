package trader.common.hotkey;

import jtable.basic.EditState;

/**
 * Scrolls a table so that its focused cell (the selected row in the selected column) is in view.
 * It is queued on the Swing event thread, so it runs after the focus change that asked for it.
 */
class ScrollRunnable implements Runnable
{
    private final HotkeyHandler handler;

    private final EditState table;

    ScrollRunnable(HotkeyHandler handler, EditState table)
    {
        this.handler = handler;
        this.table = table;
    }

    public void run()
    {
        int row = table.getSelectedRow();
        int column = table.getSelectedColumn();
        // Nothing is focused when the selection went away before this ran.
        if (row < 0 || column < 0) {
            return;
        }
        table.scrollRectToVisible(table.getCellRect(row, column, true));
    }
}
