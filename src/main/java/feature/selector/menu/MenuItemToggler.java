package feature.selector.menu;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Shows and hides the items of a feature menu by the look they are given: a hidden item keeps its
 * place in the menu but has the look of {@link HiddenMenuItemUI}.
 */
public class MenuItemToggler
{
    /**
     * The look of a hidden menu item: it paints nothing and takes no room, so the menu's layout
     * sizes it by the item's own height (see MenuItemLayout) while it is animated in or out.
     */
    public static class HiddenMenuItemUI extends BasicMenuItemUI
    {
        private static final Dimension NO_SIZE = new Dimension(0, 0);

        public void paint(Graphics g, JComponent c)
        {
        }

        public Dimension getPreferredSize(JComponent c)
        {
            return new Dimension(NO_SIZE);
        }
    }
}
