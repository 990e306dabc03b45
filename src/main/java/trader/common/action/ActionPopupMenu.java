package trader.common.action;

import java.awt.Component;

import javax.swing.JPopupMenu;

import trader.action.ActionSource;

/**
 * A popup menu of actions that shows only when at least one of its items is visible, so a menu
 * whose actions all hide leaves no empty frame on the screen. A menu made over an action source
 * brings the source's actions up to date each time it shows, so the items of those actions that
 * its owner added show the state the source gives them then.
 */
public class ActionPopupMenu extends JPopupMenu
{
    private final ActionSource source;

    public ActionPopupMenu()
    {
        this(null);
    }

    public ActionPopupMenu(ActionSource source)
    {
        this.source = source;
    }

    /** Whether any item of the menu would show. */
    public boolean hasVisibleItems()
    {
        Component[] items = getComponents();
        for (int i = 0; i < items.length; i++) {
            if (items[i].isVisible() && !(items[i] instanceof JPopupMenu.Separator)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void show(Component invoker, int x, int y)
    {
        if (source != null) {
            source.getActions();
        }
        if (hasVisibleItems()) {
            super.show(invoker, x, y);
        }
    }
}
