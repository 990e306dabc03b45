/*
 * Shows the alerts window: each call, whatever the source component, asks the context's windows
 * for the alert frames and shows them.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

/**
 * Opens the alerts window, building it on first use.
 */
public class ShowAlertsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowAlertsAction INSTANCE = new ShowAlertsAction();

    public ShowAlertsAction() {
        super("Alerts");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        context.getWindows().getAlertFrames().showWindow();
    }
}
