/*
 * Checks createMenuItem on a WindowAction. While no hotkey is bound for the action's hotkey class,
 * the item carries the action itself; once the HotkeyMgr holds a bound instance, the item carries
 * a HotkeyedAction delegating to that instance.
 */
package trader.action;

import static org.junit.Assert.assertSame;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;

import org.junit.Test;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;

public class WindowActionMenuTest {

    public static class Recenter extends HotkeyAction {
        public Recenter() {
            super("Recenter");
        }
    }

    @Test
    public void theMenuItemRunsTheBoundHotkeyActionOfItsClassElseTheWindowMethod() {
        // The target is a plain Object without onRecenter; the test only inspects which action
        // each item carries and never invokes it.
        WindowAction action = new WindowAction(new Object(), "Recenter", null, "onRecenter", Recenter.class);
        HotkeyMgr mgr = new HotkeyMgr();

        JMenuItem unbound = action.createMenuItem(mgr, true);
        assertSame(action, unbound.getAction());

        Recenter bound = new Recenter();
        // Binding an instance of Recenter, the class given to the WindowAction, makes the next
        // item built delegate to it.
        mgr.bind(new HotkeyEvent(KeyEvent.VK_R, 2), bound);
        JMenuItem item = action.createMenuItem(mgr, true);
        assertSame(bound, ((HotkeyedAction) item.getAction()).getDelegate());
    }
}
