package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

/**
 * Shows or hides the order wizard of the window the hotkey was pressed in.
 */
public class ToggleOrderWizardAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ToggleOrderWizardAction INSTANCE = new ToggleOrderWizardAction();

    public ToggleOrderWizardAction() {
        super("Toggle_Order_Wizard");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        handler.onCloseOrderWizard(source);
    }
}
