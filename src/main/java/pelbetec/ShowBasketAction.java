package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import norrivio.attribs.TradingToolId;

import tordenex.BasketTrader;

/**
 * Opens a new basket trader window. Its orders carry the id of the basket trading tool.
 */
public class ShowBasketAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowBasketAction INSTANCE = new ShowBasketAction();

    public ShowBasketAction() {
        super("Basket_Trader");
    }

    /**
     * The window starts empty: it is built with no definition.
     */
    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        BasketTrader.create(null, TradingToolId.BASKET);
    }
}
