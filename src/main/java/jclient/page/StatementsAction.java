/*
 * Opens the RM_STATEMENTS portal page when performed, ignoring the event and the dispatcher.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import trader.common.PortalPages;

class StatementsAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher actiondispatcher)
    {
        PortalPages.open("RM_STATEMENTS");
    }
}
