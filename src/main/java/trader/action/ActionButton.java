package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import jtoolbar.ToolbarButton;

/**
 * A toolbar button for a group of actions, such as the layouts of a window: pressing it opens a
 * menu of the group's actions below it. Without the menu it runs the group's first action.
 */
public class ActionButton extends ToolbarButton {
    private final ActionSource source;
    private final boolean popup;

    /**
     * @param tooltip tooltip key or text
     * @param popup whether the button opens the menu of the group's actions
     */
    public static ActionButton create(Icon icon, String tooltip, ActionSource source, boolean popup) {
        return new ActionButton(icon, tooltip, source, popup);
    }

    protected ActionButton(Icon icon, String tooltip, ActionSource source, boolean popup) {
        super(null, icon, tooltip);
        this.source = source;
        this.popup = popup;
        getButton().addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        ToolbarAction[] actions = source.getActions();
        if (actions == null || actions.length == 0 || !isEnabled()) {
            return;
        }
        if (!popup) {
            if (actions[0].isEnabled()) {
                actions[0].actionPerformed(e);
            }
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < actions.length; i++) {
            if (actions[i].isAvailable()) {
                menu.add(actions[i].createMenuItem());
            }
        }
        menu.show(getButton(), 0, getButton().getHeight());
    }
}
