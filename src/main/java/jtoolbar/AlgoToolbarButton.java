package jtoolbar;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A toolbar button of the algo condition editors. See {@link ToolbarButton}.
 */
public class AlgoToolbarButton extends ToolbarButton {

    public AlgoToolbarButton(Action action, Icon icon, String tooltip) {
        super(action, icon, tooltip);
    }
}
