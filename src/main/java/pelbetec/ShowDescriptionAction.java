package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import pelbetec.selection.HotkeySelection;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens the contract description window of each selected contract, after the current event.
 */
public class ShowDescriptionAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowDescriptionAction INSTANCE = new ShowDescriptionAction();

    public ShowDescriptionAction() {
        super("Description");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        HotkeySelection.fromComponent(source).apply(handler, new DeferredSelectionHandler());
    }
}
