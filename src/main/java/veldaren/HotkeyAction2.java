/*
 * Wraps an existing action, or builds one from a handler, text and command, and pairs it with a
 * HotkeyBinding that holds the hotkey manager and target class. getTargetClass and activate are
 * both answered by that binding.
 */
package veldaren;

import javax.swing.Action;

import pelbetec.HotkeyMgr;
import jutils.ActionHandler;
import jutils.WrappedAction;

public class HotkeyAction2 extends WrappedAction implements HotkeyActivatable {
    private final HotkeyBinding helper;

    public Class getTargetClass() {
        return helper.getTargetClass();
    }

    public HotkeyAction2(ActionHandler handler, HotkeyMgr hotkeyMgr,
                         String text, String command, Class targetClass) {
        super(handler, text, command);
        helper = new HotkeyBinding(hotkeyMgr, targetClass, this);
    }

    public HotkeyAction2(Action action, HotkeyMgr hotkeyMgr, Class targetClass) {
        super(action);
        helper = new HotkeyBinding(hotkeyMgr, targetClass, this);
    }

    public void activate() {
        helper.activate();
    }
}
