package jclient;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import jtable.inline.InlineHotkeyHandler;
import jtable.inline.InlineModel;

/**
 * The hotkeys of a page's table while a row that its inline model accepts is edited: Enter takes
 * the edit and Escape drops it; every other key goes on to the table's hotkeys.
 */
class CustomInlineHotkeyHandler extends InlineHotkeyHandler {

    private final CustomTable table;

    CustomInlineHotkeyHandler(CustomTable table) {
        this.table = table;
    }

    public boolean handleHotkey(KeyStroke keyStroke, KeyEvent event) {
        InlineModel model = table.getInlineModel();
        if (!table.isEditing() || event.getID() != KeyEvent.KEY_PRESSED || model == null
                || !model.accepts(table.page().getRow(table.getEditingRow()))) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            table.getCellEditor().stopCellEditing();
            return true;
        }
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            table.getCellEditor().cancelCellEditing();
            return true;
        }
        return false;
    }
}
