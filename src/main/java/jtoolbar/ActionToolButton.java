package jtoolbar;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A toolbar button of the chart windows. See {@link ToolbarButton}.
 */
public class ActionToolButton extends ToolbarButton {

    public ActionToolButton(Action action, Icon icon, String tooltip) {
        super(action, icon, tooltip);
    }
}
