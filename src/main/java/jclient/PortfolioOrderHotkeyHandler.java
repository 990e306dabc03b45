package jclient;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

/**
 * The hotkey handler of a portfolio order panel: orders sent through it come from the portfolio
 * order source; the panel gives its frame, hotkeys and columns.
 */
public abstract class PortfolioOrderHotkeyHandler extends HotkeyHandler {

    protected PortfolioOrderHotkeyHandler(AppContext context) {
        super(context, OrderSource2.PORTFOLIO_ORDER);
    }
}
