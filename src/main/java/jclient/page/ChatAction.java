/*
 * Opens the CS_CHAT portal page when performed; the event and dispatcher go unused.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import trader.common.PortalPages;

class ChatAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher actiondispatcher)
    {
        PortalPages.open("CS_CHAT");
    }
}
