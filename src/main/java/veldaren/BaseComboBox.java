package veldaren;

import java.awt.Dimension;

/**
 * A combo box that is never taller than its preferred height, so box layouts do not stretch it.
 */
public class BaseComboBox extends ComboEditor {
    public BaseComboBox() {
        super();
    }

    public BaseComboBox(final Object[] items) {
        super(items);
    }

    public Dimension getMaximumSize() {
        final Dimension max = super.getMaximumSize();
        return new Dimension(max.width, getPreferredSize().height);
    }
}
