package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * Fills a GridBagLayout row by row. The n-th cell of a row copies the n-th template (the last
 * template serves every cell past the end of the array) and gets its grid position; skip leaves
 * a cell empty, endRow closes the row with a filler of the given weights, and end adds a filler
 * row below that takes the spare height.
 */
public class GridBagBuilder {
    private static final GridBagConstraints[] DEFAULT_TEMPLATES = { new GridBagConstraints(0, 0, 1, 1, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0) };

    private final Container container;
    private final GridBagConstraints[] templates;
    private int column = 0;
    private int row = 0;

    public GridBagBuilder(final Container container, final GridBagConstraints[] templates) {
        this.container = container;
        this.templates = templates.length == 0 ? DEFAULT_TEMPLATES : templates;
        container.setLayout(new GridBagLayout());
    }

    /** A builder on a new panel with the default left anchored cells. */
    public static GridBagBuilder create() {
        return new GridBagBuilder(new JPanel(), DEFAULT_TEMPLATES);
    }

    /** Starts at the top left cell. */
    public void begin() {
        column = 0;
        row = 0;
    }

    public void add(final Component component) {
        container.add(component, constraints());
        column++;
    }

    public void add(final Tag tag) {
        add(new JLabel(tag.getText()));
    }

    /** Leaves the next cell of the row empty. */
    public void skip() {
        column++;
    }

    /** Ends the row with a filler that takes the given weights. */
    public void endRow(final float weightX, final float weightY) {
        final GridBagConstraints c = constraints();
        c.weightx = weightX;
        c.weighty = weightY;
        container.add(filler(), c);
        column = 0;
        row++;
    }

    /** Ends the layout with a filler row that takes the spare room. */
    public void end() {
        if (column > 0) {
            endRow(1.0f, 0.0f);
        }
        final GridBagConstraints c = constraints();
        c.weightx = 1.0;
        c.weighty = 1.0;
        container.add(filler(), c);
        row++;
    }

    /** Ends the layout and returns the container it filled. */
    public JComponent build() {
        end();
        return (JComponent) container;
    }

    public Container getContainer() {
        return container;
    }

    protected void newRow() {
        if (column > 0) {
            column = 0;
            row++;
        }
    }

    private GridBagConstraints constraints() {
        final GridBagConstraints c = (GridBagConstraints) templates[Math.min(column, templates.length - 1)].clone();
        c.gridx = column;
        c.gridy = row;
        return c;
    }

    private static JComponent filler() {
        final JPanel filler = new JPanel();
        filler.setOpaque(false);
        return filler;
    }
}
