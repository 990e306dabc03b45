/*
 * Command that asks the dispatcher to show its panel.
 */
package jclient.page;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
class PanelShowAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher context)
    {
        context.showPanel();
    }
}
