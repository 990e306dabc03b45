/*
 * A singleton hotkey action that is its own selection callback: invoke passes itself to
 * runOnSelection, and onSelection hands itself and the selected items to the handler's
 * closePositions.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the closing order for the positions of the selected contracts.
 */
public class ClosePositionAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final ClosePositionAction INSTANCE = new ClosePositionAction();

    public ClosePositionAction() {
        super("Close_Position");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        // The items are passed on unchecked, together with this action.
        handler.closePositions(this, items);
    }
}
