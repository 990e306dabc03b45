/*
 * Opens the TA_PTA portal page when performed; the event and dispatcher go unused.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import trader.common.PortalPages;

class TaAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher actiondispatcher)
    {
        PortalPages.open("TA_PTA");
    }
}
