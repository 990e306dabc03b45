package veldaren.plaf;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A row of cells anchored at the left, on a new panel or on the given one.
 */
public class RowBuilder extends PanelBuilder {
    private RowBuilder(final JPanel panel) {
        super(panel, true, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
    }

    public static RowBuilder create() {
        return new RowBuilder(new JPanel());
    }

    public static RowBuilder forPanel(final JPanel panel) {
        return new RowBuilder(panel);
    }
}
