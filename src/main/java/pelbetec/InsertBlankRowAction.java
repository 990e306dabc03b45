/*
 * Inserts a blank row through the hotkey handler found above the source component, passing the
 * table that has focus in the selection model found the same way.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * Inserts a blank row into the table the hotkey was pressed in.
 */
public class InsertBlankRowAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final InsertBlankRowAction INSTANCE = new InsertBlankRowAction();

    public InsertBlankRowAction() {
        super("Insert_Blank_Row");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        SelectionModel model = findSelectionModel(source);
        // Both lookups start from the source component; if either is missing the action logs an
        // error and returns.
        if (handler == null || model == null) {
            AdjustmentSettings.logError("can't find the table for " + getName());
            return;
        }
        SelectionProvider table = model.getFocusedSelectable();
        // When no table has focus, the handler is given SelectionProvider.NONE rather than null.
        handler.onAddBlankRow(table == null ? SelectionProvider.NONE : table);
    }
}
