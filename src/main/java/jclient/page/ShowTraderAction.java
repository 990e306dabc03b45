/*
 * Command that fires the trader blink source of the bulletin manager, ignoring the dispatcher.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.AppContext;

@SuppressWarnings("serial")
class ShowTraderAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher context)
    {
        AppContext.instance().getBulletinManager().getBlinkSources().getTraderSource().onAction();
    }
}
