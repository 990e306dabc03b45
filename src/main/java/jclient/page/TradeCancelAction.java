/*
 * Opens the CS_TRADE_CANCEL portal page when performed, ignoring the event and the dispatcher.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import trader.common.PortalPages;

class TradeCancelAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher actiondispatcher)
    {
        PortalPages.open("CS_TRADE_CANCEL");
    }
}
