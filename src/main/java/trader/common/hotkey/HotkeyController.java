package trader.common.hotkey;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;

import trader.common.RowFilter;

/**
 * Runs the hotkeys of a manager on one component: each key pressed while the component has the
 * focus runs the action bound to it, and a key that ran an action goes no further. The owner
 * releases the controller when the component is done with.
 */
public class HotkeyController extends KeyAdapter implements RowFilter
{
    private final HotkeyMgr hotkeyMgr;

    private final Component component;

    public HotkeyController(HotkeyMgr hotkeyMgr, Component component)
    {
        this.hotkeyMgr = hotkeyMgr;
        this.component = component;
        component.addKeyListener(this);
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        if (hotkeyMgr.handle(new HotkeyEvent(e))) {
            e.consume();
        }
    }

    /** Stops running hotkeys on the component. */
    @Override
    public void release()
    {
        component.removeKeyListener(this);
    }

    @Override
    public void dispose()
    {
        release();
    }
}
