package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pennyoption.PennyOptionTabContent;

import trader.tab.TabPlacement;

/**
 * Opens a tab of its own with the penny option scanner, as the market scanner does when penny
 * options are asked for.
 */
public class ShowPennyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowPennyAction INSTANCE = new ShowPennyAction();

    public ShowPennyAction() {
        super("Penny_Option_Trader");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        context.getTabManager().openTab(true, new PennyOptionTabContent(), TabPlacement.rightPlacement);
    }
}
