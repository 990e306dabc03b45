/*
 * Command that passes the event on to the primary action of the dispatcher's action set.
 */
package jclient.page;

import java.awt.event.ActionEvent;

class ForwardingAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher context)
    {
        context.getActionSet().getPrimaryAction().actionPerformed(actionevent);
    }
}
