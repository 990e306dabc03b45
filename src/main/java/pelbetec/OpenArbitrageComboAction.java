/*
 * Opens a merger arbitrage combo panel owned by the application's main frame when the hotkey
 * fires. The selection and the source component play no part.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import feature.combo.arbitrage.MergerArbComboPanel;

/**
 * Opens a merger arbitrage combo window over the main window.
 */
public class OpenArbitrageComboAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final OpenArbitrageComboAction INSTANCE = new OpenArbitrageComboAction();

    public OpenArbitrageComboAction() {
        super("Merger_Arbitrage_Combo");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        // Each press constructs a new panel rather than reusing an earlier one.
        new MergerArbComboPanel(context, context.getMainFrame()).setVisible(true);
    }
}
