package jclient;

import javax.swing.JComponent;

/**
 * The component that stands for one attribute of the ticket's layout, as the ticket registers it
 * to place it and to chain the focus.
 */
class LayoutListener {
    private final JComponent component;

    LayoutListener(JComponent component) {
        this.component = component;
    }

    public JComponent getComponent() {
        return component;
    }

    public String toString() {
        return "LayoutListener[" + component.getClass().getName() + "]";
    }
}
