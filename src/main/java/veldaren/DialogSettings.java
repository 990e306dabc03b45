package veldaren;

import java.awt.Rectangle;

/**
 * What a dialog keeps between showings, under its name: where it was and how big.
 */
public class DialogSettings {
    private final String name;
    private Rectangle bounds;

    public DialogSettings(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The kept bounds, or null before the dialog was first closed. */
    public Rectangle getBounds() {
        return bounds == null ? null : new Rectangle(bounds);
    }

    public void setBounds(final Rectangle bounds) {
        this.bounds = bounds == null ? null : new Rectangle(bounds);
    }
}
