package veldaren.plaf;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A row of cells anchored at the left of the given panel. It needs no finish: callers that want
 * the spare room taken add their own filler as the last cell.
 */
public class RowLayoutBuilder extends PanelBuilder {
    private RowLayoutBuilder(final JPanel panel) {
        super(panel, true, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
    }

    public static RowLayoutBuilder forContainer(final JPanel panel) {
        return new RowLayoutBuilder(panel);
    }
}
