package jtoolbar;

import javax.swing.Action;

/**
 * A toolbar button that shows the name of its action. See {@link ToolbarButton}.
 */
public class ToolButton extends ToolbarButton {

    public ToolButton(Action action) {
        super(action);
        Object name = action.getValue(Action.NAME);
        setText(name == null ? null : name.toString());
    }
}
