package veldaren;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A button of toolbar size (a square of the toolbar's height) for an action.
 */
public class ToolbarSizedComponent extends JButton {
    private static final int SIZE = 22;

    public ToolbarSizedComponent(final Action action) {
        super(action);
        setFocusable(false);
        final Dimension size = new Dimension(SIZE, SIZE);
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
    }

    /** Runs the button's action when the button and its action are enabled. */
    public static void handleAction(final ToolbarSizedComponent button) {
        final Action action = button.getAction();
        if (action != null && button.isEnabled() && action.isEnabled()) {
            action.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED,
                    (String) action.getValue(Action.ACTION_COMMAND_KEY)));
        }
    }
}
