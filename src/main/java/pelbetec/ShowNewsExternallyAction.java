/*
 * Runs the selection at the source through a ShowNewsExternallyHotkey built around this action. A
 * new callback object is made on each call, and it does the work.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

/**
 * Opens the news links of the selected contracts in the browser.
 */
public class ShowNewsExternallyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowNewsExternallyAction INSTANCE = new ShowNewsExternallyAction();

    public ShowNewsExternallyAction() {
        super("Show_News_Externally");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, new ShowNewsExternallyHotkey(this));
    }
}
