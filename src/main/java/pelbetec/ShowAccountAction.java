/*
 * Shows the account window: each call, whatever the source component, asks the context's account
 * window factory to show its window.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

/**
 * Shows the account window.
 */
public class ShowAccountAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowAccountAction INSTANCE = new ShowAccountAction();

    public ShowAccountAction() {
        super("Account");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        context.getAccountWindowFactory().showWindow();
    }
}
