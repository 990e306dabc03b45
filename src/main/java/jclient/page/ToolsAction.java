package jclient.page;

import java.awt.event.ActionEvent;

import trader.common.ToolsMenu;

/**
 * Ignores both the event and the dispatcher, and calls ToolsMenu.TOOLS.open().
 */
class ToolsAction extends ActionBase
{
    public void perform(ActionEvent actionevent, ActionDispatcher actiondispatcher)
    {
        ToolsMenu.TOOLS.open();
    }
}
