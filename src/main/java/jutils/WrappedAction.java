/*
 * Passes an action on either to an ActionHandler along with a fixed command, or to another Action.
 * The first constructor leaves action null and the second leaves handler null, so isEnabled and
 * actionPerformed use the wrapped action whenever there is one.
 */
package jutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * An action that passes its command on: to a handler with the command, or to a wrapped action
 * whose name and icon it shows.
 */
public class WrappedAction extends AbstractAction {

    private final ActionHandler handler;
    private final Action action;
    private final String command;

    public WrappedAction(ActionHandler handler, String text, String command) {
        super(text);
        this.handler = handler;
        this.action = null;
        this.command = command;
        putValue(Action.ACTION_COMMAND_KEY, command);
    }

    /**
     * Name, icon and command are copied once here, so later changes to the wrapped action's name
     * or icon don't show.
     */
    public WrappedAction(Action action) {
        super((String) action.getValue(Action.NAME), (javax.swing.Icon) action.getValue(Action.SMALL_ICON));
        this.handler = null;
        this.action = action;
        this.command = (String) action.getValue(Action.ACTION_COMMAND_KEY);
    }

    public String getCommand() {
        return command;
    }

    public Action getWrappedAction() {
        return action;
    }

    public boolean isEnabled() {
        return action != null ? action.isEnabled() : super.isEnabled();
    }

    /**
     * With neither target set, the event is dropped.
     */
    public void actionPerformed(ActionEvent e) {
        if (action != null) {
            action.actionPerformed(e);
        } else if (handler != null) {
            handler.handleAction(command, e);
        }
    }
}
