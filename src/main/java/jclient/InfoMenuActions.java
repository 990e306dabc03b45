package jclient;

import pelbetec.HotkeyAction;
import pelbetec.MarketDepthAction;
import pelbetec.ShowDescriptionAction;

import trader.action.HotkeyedAction;
import trader.action.ToolbarAction;

/**
 * The actions of the info submenu of a popup menu: the contract description and the market depth
 * of the selected contract, run as their hotkey actions on the selection where the menu was
 * opened. update enables them for the selected order.
 */
public class InfoMenuActions {

    private final ToolbarAction contractInfoAction;

    private final ToolbarAction marketInfoAction;

    public InfoMenuActions(AppContext context) {
        contractInfoAction = hotkeyed(context, ShowDescriptionAction.INSTANCE);
        marketInfoAction = hotkeyed(context, MarketDepthAction.INSTANCE);
    }

    private static ToolbarAction hotkeyed(AppContext context, HotkeyAction action) {
        return new HotkeyedAction(context.getHotkeyManager(), action, action.getDisplayName());
    }

    public ToolbarAction getContractInfoAction() {
        return contractInfoAction;
    }

    public ToolbarAction getMarketInfoAction() {
        return marketInfoAction;
    }

    /** Both need a selected order whose contract is known. */
    public void update(Order order) {
        boolean enabled = order != null && !Instrument2.isEmpty(order.getInstrument());
        contractInfoAction.setEnabled(enabled);
        marketInfoAction.setEnabled(enabled);
    }
}
