package veldaren;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Components that are to share one size: apply gives every registered component the largest
 * preferred width and height among them as its preferred, minimum and maximum size.
 */
public class ButtonSizeGroup {
    private final List components = new ArrayList();

    public void register(final JComponent component) {
        components.add(component);
    }

    public void apply() {
        int width = 0;
        int height = 0;
        for (int i = 0; i < components.size(); i++) {
            final Dimension d = ((JComponent) components.get(i)).getPreferredSize();
            width = Math.max(width, d.width);
            height = Math.max(height, d.height);
        }
        final Dimension size = new Dimension(width, height);
        for (int i = 0; i < components.size(); i++) {
            final JComponent c = (JComponent) components.get(i);
            c.setPreferredSize(size);
            c.setMinimumSize(size);
            c.setMaximumSize(size);
        }
    }
}
