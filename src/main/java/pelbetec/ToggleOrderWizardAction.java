package pelbetec;

import java.awt.Component;

import jclient.AppContext;

/**
 * Shows or hides the order wizard of the window the hotkey was pressed in.
 */
public class ToggleOrderWizardAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ToggleOrderWizardAction INSTANCE = new ToggleOrderWizardAction();

    public ToggleOrderWizardAction() {
        super("Toggle_Order_Wizard");
    }

    /** The window's hotkey handler opens the wizard for the selection, or closes the one that is open. */
    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, new OrderWizardHotkey(ShowOrderWizardAction.INSTANCE, source));
    }
}
