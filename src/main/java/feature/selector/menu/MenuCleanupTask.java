package feature.selector.menu;

import javax.swing.JMenuItem;

import jutils.ColorUtils;

/**
 * Marks the menu items that show only because their menu was forced open: they are painted a
 * shade darker, so the user can tell them from the items of enabled features.
 */
class MenuCleanupTask {

    /** How much darker a forced item is painted. */
    private static final double COLOR_FACTOR = 0.9;

    private MenuCleanupTask() {
    }

    static double getColorFactor() {
        return COLOR_FACTOR;
    }

    /**
     * Gives the item the darker background while it is forced, and its normal one otherwise.
     */
    static void cleanup(MenuEntry entry, JMenuItem item, boolean forced) {
        if (item == null) {
            return;
        }
        if (forced) {
            item.setBackground(ColorUtils.adjust(item.getParent() != null
                    ? item.getParent().getBackground() : item.getBackground(), COLOR_FACTOR));
            item.setOpaque(true);
        } else {
            item.setBackground(null);
        }
        item.repaint();
    }
}
