/*
 * Adapts a hotkey action to the page action interface: the action class it reports is the hotkey's
 * runtime class, and performing it hands the hotkey and the event's source to the dispatcher.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import pelbetec.HotkeyAction;

public class HotkeyPageAction implements ActionRegistry
{
    private final HotkeyAction hotkeyAction;

    public HotkeyAction getHotkeyAction()
    {
        return hotkeyAction;
    }

    public HotkeyPageAction(HotkeyAction hotkeyaction)
    {
        hotkeyAction = hotkeyaction;
    }

    public Class getActionClass()
    {
        return hotkeyAction.getClass();
    }

    public void perform(ActionEvent actionevent, ActionDispatcher actiondispatcher)
    {
        actiondispatcher.performHotkey(hotkeyAction, actionevent.getSource());
    }
}
