/*
 * Runs the selection at the source through a ShowNewsInternallyHotkey built around this action. A
 * new callback object is made on each call, and it does the work.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

/**
 * Opens the news of the selected contracts in a news tab.
 */
public class ShowNewsInternallyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowNewsInternallyAction INSTANCE = new ShowNewsInternallyAction();

    public ShowNewsInternallyAction() {
        super("Show_News_Internally");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, new ShowNewsInternallyHotkey(this));
    }
}
