/*
 * Creates PanelBuilders through static factories. The createRow variant that takes only a panel
 * places cells at the left with no fill and zero insets. The other factories pass on the anchor,
 * fill and insets they are given.
 */
package veldaren.plaf;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A PanelBuilder whose plain rows put their cells at the left with no insets.
 */
public class LayoutBuilder extends PanelBuilder {
    protected LayoutBuilder(final JPanel panel, final boolean row, final int anchor, final int fill,
            final Insets insets) {
        super(panel, row, anchor, fill, insets);
    }

    public static LayoutBuilder createRow(final JPanel panel) {
        // Each call gets a new zero Insets.
        return new LayoutBuilder(panel, true, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
    }

    public static LayoutBuilder createRow(final int anchor, final int fill, final Insets insets) {
        return new LayoutBuilder(new JPanel(), true, anchor, fill, insets);
    }

    public static LayoutBuilder createRow(final JPanel panel, final int anchor, final int fill,
            final Insets insets) {
        return new LayoutBuilder(panel, true, anchor, fill, insets);
    }

    /**
     * A column on a new panel: cells stack top to bottom, and finish's filler takes the spare
     * height.
     */
    public static LayoutBuilder createColumn(final int anchor, final int fill, final Insets insets) {
        return new LayoutBuilder(new JPanel(), false, anchor, fill, insets);
    }
}
