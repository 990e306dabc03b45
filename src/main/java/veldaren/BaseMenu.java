package veldaren;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;
import trader.common.tag.Tag;

/**
 * A menu whose title is the translated text of a language key or a tag. Once its items are
 * added, complete (or updateItems) tidies it: separators at the ends or next to each other go,
 * and the menu is enabled only while one of its items is.
 */
public class BaseMenu extends JMenu {
    public BaseMenu(final String key) {
        super(Language.get(key));
    }

    public BaseMenu(final Tag tag) {
        super(tag.getText());
    }

    /** Drops needless separators and enables the menu when an item is enabled. */
    public void complete() {
        final JPopupMenu popup = getPopupMenu();
        boolean previousSeparator = true;
        for (int i = 0; i < popup.getComponentCount(); i++) {
            final Component c = popup.getComponent(i);
            final boolean separator = c instanceof JPopupMenu.Separator;
            if (separator && previousSeparator) {
                popup.remove(i--);
                continue;
            }
            previousSeparator = separator;
        }
        final int last = popup.getComponentCount() - 1;
        if (last >= 0 && popup.getComponent(last) instanceof JPopupMenu.Separator) {
            popup.remove(last);
        }
        setEnabled(hasEnabledItem());
    }

    /** Brings each item's enabled state in line with its action, then completes the menu. */
    public void updateItems() {
        for (int i = 0; i < getItemCount(); i++) {
            final JMenuItem item = getItem(i);
            if (item != null && item.getAction() != null) {
                item.setEnabled(item.getAction().isEnabled());
            }
        }
        complete();
    }

    private boolean hasEnabledItem() {
        for (int i = 0; i < getItemCount(); i++) {
            final JMenuItem item = getItem(i);
            if (item != null && item.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
