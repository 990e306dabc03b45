package veldaren;

import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;

/**
 * The right-click menu of tables and panels.
 */
public class ContextMenu extends JPopupMenu {
    public ContextMenu() {
        super();
    }

    /**
     * A menu with one item showing the translated key; with checkable the item is a check box
     * item. The listener gets the item's action events.
     */
    public static ContextMenu create(final String key, final boolean checkable, final ActionListener listener) {
        final ContextMenu menu = new ContextMenu();
        final JMenuItem item = checkable ? new JCheckBoxMenuItem(Language.get(key)) : new JMenuItem(Language.get(key));
        item.addActionListener(listener);
        menu.add(item);
        return menu;
    }
}
