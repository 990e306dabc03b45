package trader.action;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import veldaren.TwsMenu;

/**
 * Menu that shows the actions of an action source, rebuilt each time it opens so that it follows
 * the source. The title is the key of its text.
 */
public class ActionListMenu extends TwsMenu {
    private final ActionSource source;
    private final boolean disabled;

    /**
     * @param disabled true where the items follow the enabled state of their actions, false to
     *                 keep every item enabled
     */
    public ActionListMenu(String title, ActionSource source, boolean disabled) {
        super(title);
        this.source = source;
        this.disabled = disabled;
        addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                rebuild();
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuCanceled(MenuEvent e) {
            }
        });
        rebuild();
    }

    public ActionSource getSource() {
        return source;
    }

    /** Removes every item and adds one for each action of the source, in its order. */
    protected void rebuild() {
        removeAll();
        ToolbarAction[] actions = source.getActions();
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.length; i++) {
            if (actions[i] == null) {
                addSeparator();
                continue;
            }
            JMenuItem item = createMenuItem(actions[i]);
            if (!disabled) {
                item.setEnabled(true);
            }
            add(item);
        }
    }

    protected JMenuItem createMenuItem(ToolbarAction action) {
        return action.createMenuItem();
    }
}
