package trader.common.action;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * A popup menu of actions that shows only when at least one of its items is visible, so a menu
 * whose actions all hide leaves no empty frame on the screen.
 */
public class ActionPopupMenu extends JPopupMenu
{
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
        if (hasVisibleItems()) {
            super.show(invoker, x, y);
        }
    }
}
