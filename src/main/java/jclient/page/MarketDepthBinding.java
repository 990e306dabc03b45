/*
 * Market depth command that calls the dispatcher's showMarketDepth and reports MarketDepthAction
 * as its action class.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import pelbetec.MarketDepthAction;

@SuppressWarnings("serial")
class MarketDepthBinding extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher context)
    {
        context.showMarketDepth();
    }

    /**
     * Overridden so code that matches registry entries by action class treats this binding as the
     * market depth action.
     */
    @Override
    public Class getActionClass()
    {
        return MarketDepthAction.class;
    }
}
