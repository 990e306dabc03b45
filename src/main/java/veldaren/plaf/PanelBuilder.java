package veldaren.plaf;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * Lays components out in one line on a GridBagLayout, either left to right (a row) or top to
 * bottom (a column). Every cell gets the anchor, fill and insets given at creation; finish adds
 * a filler after the last cell that takes up the spare room, so the cells keep their natural
 * size and sit at the anchor.
 */
public class PanelBuilder {
    private final JPanel panel;
    private final boolean row;
    private final int anchor;
    private final int fill;
    private final Insets insets;
    private int index = 0;

    protected PanelBuilder(final JPanel panel, final boolean row, final int anchor, final int fill,
            final Insets insets) {
        this.panel = panel;
        this.row = row;
        this.anchor = anchor;
        this.fill = fill;
        this.insets = insets;
        panel.setLayout(new GridBagLayout());
    }

    /** A column on the given panel. */
    public static PanelBuilder create(final JPanel panel, final int anchor, final int fill,
            final Insets insets) {
        return new PanelBuilder(panel, false, anchor, fill, insets);
    }

    public static PanelBuilder createRow(final JPanel panel) {
        return new PanelBuilder(panel, true, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
    }

    public static PanelBuilder createRow(final int anchor, final int fill, final Insets insets) {
        return new PanelBuilder(new JPanel(), true, anchor, fill, insets);
    }

    public static PanelBuilder createRow(final JPanel panel, final int anchor, final int fill,
            final Insets insets) {
        return new PanelBuilder(panel, true, anchor, fill, insets);
    }

    public static PanelBuilder createColumn(final int anchor, final int fill, final Insets insets) {
        return new PanelBuilder(new JPanel(), false, anchor, fill, insets);
    }

    public static PanelBuilder createColumn(final JPanel panel, final int anchor, final int fill,
            final Insets insets) {
        return new PanelBuilder(panel, false, anchor, fill, insets);
    }

    public JPanel getPanel() {
        return panel;
    }

    /** Whether the cells run left to right. */
    public boolean isRow() {
        return row;
    }

    public void add(final Component component) {
        add(component, 0.0f, 0.0f);
    }

    /** Adds the component with the given weights, so it can take spare room. */
    public void add(final Component component, final float weightX, final float weightY) {
        final GridBagConstraints c = next();
        c.weightx = weightX;
        c.weighty = weightY;
        panel.add(component, c);
    }

    /** Adds a label with the text. */
    public void add(final String text) {
        add(new JLabel(text));
    }

    public void addText(final String text) {
        add(text);
    }

    /** Adds a label with the tag's text. */
    public void add(final Tag tag) {
        add(tag.getText());
    }

    /** Adds a component that fills the whole width of a column (or height of a row). */
    public void addHeader(final Component header) {
        final GridBagConstraints c = next();
        c.fill = row ? GridBagConstraints.VERTICAL : GridBagConstraints.HORIZONTAL;
        panel.add(header, c);
    }

    /** Adds the filler that takes the spare room after the last cell. */
    public void finish() {
        final GridBagConstraints c = next();
        c.weightx = row ? 1.0 : 0.0;
        c.weighty = row ? 0.0 : 1.0;
        final JComponent filler = new JPanel();
        filler.setOpaque(false);
        panel.add(filler, c);
    }

    private GridBagConstraints next() {
        final GridBagConstraints c = new GridBagConstraints();
        c.gridx = row ? index : 0;
        c.gridy = row ? 0 : index;
        c.anchor = anchor;
        c.fill = fill;
        c.insets = (Insets) insets.clone();
        index++;
        return c;
    }
}
