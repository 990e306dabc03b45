package jclient;

import trader.common.ContextHandler;
import trader.tab.TabFrame;

/**
 * On a context change, refreshes the tab of the given context when that context is a tab frame,
 * and otherwise does nothing.
 */
class TabRefreshListener
    implements ContextHandler
{

    final TradingMenu menu;

    TabRefreshListener(TradingMenu tradingMenu)
    {
        super();
        menu = tradingMenu;
    }

    public void handle(UpdateContext updatecontext)
    {
        // A null context and any context that is not a TabFrame are ignored.
        if(!AppContext.guard && updatecontext == null)
            return;
        if(!AppContext.guard && !(updatecontext instanceof TabFrame))
            return;
        ((TabFrame)updatecontext).refreshTab();
        return;
    }
}
