package veldaren;

import javax.swing.JComponent;

import veldaren.plaf.Theme;

/**
 * Gives a component the theme's font and text colour.
 */
final class ComponentStyler {
    private ComponentStyler() {
    }

    static void apply(final JComponent component) {
        component.setFont(Theme.current().getDefaultFont());
        component.setForeground(Theme.current().getTextColor());
    }
}
