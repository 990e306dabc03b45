package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import norrivio.attribs.TradingToolId;

import tordenex.IndexTrader;

/**
 * Opens a new index trader window, a basket trader over the stocks of an index. Its orders carry
 * the id of the basket trading tool.
 */
public class ShowIndexAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowIndexAction INSTANCE = new ShowIndexAction();

    public ShowIndexAction() {
        super("Index_Trader");
    }

    /**
     * The window starts empty: it is built with no definition.
     */
    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        IndexTrader.create(null, TradingToolId.BASKET);
    }
}
