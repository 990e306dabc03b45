package jtoolbar;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A toolbar button of the algo trader tabs. See {@link ToolbarButton}.
 */
public class ToolBarButton extends ToolbarButton {

    public ToolBarButton(Action action, Icon icon, String tooltip, String text) {
        super(action, icon, tooltip, text);
    }
}
