package trader.common.hotkey;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;

import trader.common.HotkeyBinding;

/**
 * Binds the hotkeys of a manager to a component: a key pressed while the component has the focus
 * runs the hotkey bound to it, and the event then goes no further.
 */
public class ComponentHotkeyBinding extends KeyAdapter implements HotkeyBinding
{
    private final HotkeyMgr mgr;

    private final Component component;

    public ComponentHotkeyBinding(HotkeyMgr mgr, Component component)
    {
        this.mgr = mgr;
        this.component = component;
        component.addKeyListener(this);
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        if (mgr != null && mgr.handle(new HotkeyEvent(e))) {
            e.consume();
        }
    }

    public void release()
    {
        component.removeKeyListener(this);
    }
}
