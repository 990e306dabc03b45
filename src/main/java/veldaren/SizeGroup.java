package veldaren;

import javax.swing.JComponent;

/**
 * Buttons and radio buttons of an order form that share one size (see ButtonSizeGroup).
 */
public class SizeGroup extends ButtonSizeGroup {
    public void add(final JComponent component) {
        register(component);
    }
}
