package pelbetec;

import java.awt.Component;

import jalrorio.ComboWindow;
import jalrorio.proxy.ComboProxy;

import jclient.AppContext;
import jclient.Locator;

/**
 * Opens the combo window, whose combination goes to the location the user works in, as the combo
 * item of a row's menu does.
 */
public class OpenComboDialogAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final OpenComboDialogAction INSTANCE = new OpenComboDialogAction();

    public OpenComboDialogAction() {
        super("Combo_Dialog");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        ComboWindow.show(new ComboProxy(context.getMainFrame(), Locator.getActive()), true);
    }
}
