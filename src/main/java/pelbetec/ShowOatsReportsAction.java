package pelbetec;

import java.awt.Component;

import feature.oats.OatsContent;

import jclient.AppContext;

import trader.tab.TabPlacement;

/**
 * Opens the OATS reports of the session in a tab of its own, after asking the server for the
 * reports it keeps.
 */
public class ShowOatsReportsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowOatsReportsAction INSTANCE = new ShowOatsReportsAction();

    public ShowOatsReportsAction() {
        super("OATS_Reports");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        context.getOatsManager().sendBroadcastRequest();
        context.getTabManager().openTab(true, new OatsContent(), TabPlacement.rightPlacement);
    }
}
