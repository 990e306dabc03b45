package jclient.page;

import pelbetec.HotkeyAction;

/**
 * Registry entry for a hotkey action: performing it runs the hotkey action through the
 * dispatcher on the event's source.
 */
public class BaseMessage extends HotkeyPageAction
{
    public BaseMessage(HotkeyAction action)
    {
        super(action);
    }
}
