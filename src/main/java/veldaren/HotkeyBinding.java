package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import pelbetec.HotkeyMgr;

/**
 * Binds an action to the hotkey manager for one class of target window. activate runs the
 * action as a hotkey press does, with the action's command as the event's command.
 */
class HotkeyBinding {
    private final HotkeyMgr hotkeyMgr;
    private final Class targetClass;
    private final Action action;

    HotkeyBinding(final HotkeyMgr hotkeyMgr, final Class targetClass, final Action action) {
        this.hotkeyMgr = hotkeyMgr;
        this.targetClass = targetClass;
        this.action = action;
    }

    Class getTargetClass() {
        return targetClass;
    }

    HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    /** Runs the action when it is enabled. */
    void activate() {
        if (!action.isEnabled()) {
            return;
        }
        final Object command = action.getValue(Action.ACTION_COMMAND_KEY);
        action.actionPerformed(new ActionEvent(action, ActionEvent.ACTION_PERFORMED,
                command == null ? null : command.toString()));
    }
}
