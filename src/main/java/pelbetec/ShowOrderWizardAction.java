/*
 * Runs the selection through a new OrderWizardHotkey. Each call makes one and gives it both this
 * action and the source component.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

/**
 * Hands the selection to the order wizard of the window.
 */
public class ShowOrderWizardAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowOrderWizardAction INSTANCE = new ShowOrderWizardAction();

    public ShowOrderWizardAction() {
        super("Order_Wizard");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, new OrderWizardHotkey(this, source));
    }
}
