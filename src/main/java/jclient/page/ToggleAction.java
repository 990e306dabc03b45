/*
 * Command that flips the application-wide short-sale toggle, ignoring the dispatcher.
 */
package jclient.page;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
class ToggleAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher context)
    {
        trader.common.tools.ShortSaleToggle.toggle();
    }
}
