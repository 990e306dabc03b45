package jtoolbar;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import trader.action.ChoiceActionSource;
import trader.action.ToolbarAction;

/**
 * The popup menu of an action group on a table row: one item per action of the
 * group, each enabled only while the group is enabled for the row.
 */
public class TableMenu extends JPopupMenu {

    public TableMenu(ChoiceActionSource group, int row) {
        ToolbarAction[] actions = group.getActions();
        boolean enabled = group.isEnabled(row);
        for (int i = 0; actions != null && i < actions.length; i++) {
            JMenuItem item = actions[i].createMenuItem();
            item.setEnabled(enabled && item.isEnabled());
            add(item);
        }
    }
}
