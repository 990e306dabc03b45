package veldaren.menu;

import javax.swing.JMenuItem;

/**
 * A menu item that shows a text and carries no icon or accelerator.
 */
public class LabelMenuItem extends JMenuItem {
    private LabelMenuItem(final String text) {
        super(text);
    }

    public static LabelMenuItem create(final String text) {
        return new LabelMenuItem(text);
    }
}
