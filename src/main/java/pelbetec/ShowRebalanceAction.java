package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import trader.rebalance.RebalanceContent;
import trader.tab.TabPlacement;

/**
 * Opens the rebalance page in a tab of its own: the positions of the account with the percent
 * of the portfolio each is to reach, and the orders that bring them there.
 */
public class ShowRebalanceAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowRebalanceAction INSTANCE = new ShowRebalanceAction();

    public ShowRebalanceAction() {
        super("Rebalance");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        context.getTabManager().openTab(true, new RebalanceContent(), TabPlacement.rightPlacement);
    }
}
