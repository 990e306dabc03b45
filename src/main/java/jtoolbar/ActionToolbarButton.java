package jtoolbar;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A toolbar button of the news browser. See {@link ToolbarButton}.
 */
public class ActionToolbarButton extends ToolbarButton {

    public ActionToolbarButton(Action action, Icon icon, String tooltip) {
        super(action, icon, tooltip);
    }
}
