package jtoolbar;

import javax.swing.Action;
import javax.swing.JToolBar;

/**
 * A named toolbar that shows the buttons of an action group.
 */
public class Toolbar extends JToolBar {

    private final Action owner;

    /**
     * @param owner action the toolbar belongs to; its description is the toolbar tooltip
     * @param buttons buttons shown in order; null entries are skipped
     * @param floatable true if the toolbar can be dragged off its window
     */
    public Toolbar(Action owner, String title, ToolbarButton[] buttons, boolean floatable) {
        super(title);
        this.owner = owner;
        setFloatable(floatable);
        Object tip = owner == null ? null : owner.getValue(Action.SHORT_DESCRIPTION);
        setToolTipText(tip == null ? null : tip.toString());
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                add(buttons[i]);
            }
        }
    }

    public Action getOwner() {
        return owner;
    }
}
