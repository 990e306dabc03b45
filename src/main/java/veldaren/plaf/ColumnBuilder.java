package veldaren.plaf;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * A column of cells on a new panel; addTitle puts a section title between the cells.
 */
public class ColumnBuilder extends PanelBuilder {
    private ColumnBuilder(final int anchor, final int fill, final Insets insets) {
        super(new JPanel(), false, anchor, fill, insets);
    }

    public static ColumnBuilder create(final int anchor, final int fill, final Insets insets) {
        return new ColumnBuilder(anchor, fill, insets);
    }

    /** Adds the tag's text as a section title with a little room above it. */
    public void addTitle(final Tag title) {
        final JLabel label = new JLabel(title.getText());
        label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD));
        label.setBorder(BorderFactory.createEmptyBorder(5, 0, 2, 0));
        addHeader(label);
    }
}
