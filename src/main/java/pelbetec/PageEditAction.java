package pelbetec;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComponent;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;

/**
 * Runs one of the clipboard commands (cut, copy, paste) of Swing's transfer handling on the table
 * of the page the hotkey was pressed in, so that rows move between pages as the table's transfer
 * handler exports and imports them.
 */
abstract class PageEditAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    protected PageEditAction(String name) {
        super(name);
    }

    /**
     * The transfer handler's command this action runs.
     */
    protected abstract Action getCommand();

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        SelectionModel model = findSelectionModel(source);
        SelectionProvider table = model == null ? null : model.getFocusedSelectable();
        if (!(table instanceof JComponent)) {
            AdjustmentSettings.logError("can't find the table for " + getName());
            return;
        }
        Action command = getCommand();
        command.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED,
                (String) command.getValue(Action.NAME)));
    }
}
