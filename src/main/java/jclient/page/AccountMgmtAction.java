/*
 * Opens the ACCT_MGMT_MAIN portal page when performed, ignoring the event and the dispatcher.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import trader.common.PortalPages;

class AccountMgmtAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher actiondispatcher)
    {
        PortalPages.open("ACCT_MGMT_MAIN");
    }
}
