/*
 * Command that asks the dispatcher to execute its current command.
 */
package jclient.page;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
class CommandTAction extends ActionBase
{
    public void perform(ActionEvent e, ActionDispatcher context)
    {
        context.executeCommand();
    }
}
