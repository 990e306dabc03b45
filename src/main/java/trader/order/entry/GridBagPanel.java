/*
 * Lays out components in a two-column grid using a running row counter. Label/value pairs take one
 * column each on a shared row, while single components span both columns.
 */
package trader.order.entry;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

import trader.common.composite.ComponentElement;

/**
 * <p>
 *  Component that uses baglayout to display label/value pairs in two columns.
 */
public abstract class GridBagPanel extends EntryFlags {
    public GridBagPanel(OrderEntryWindow owner, ComponentElement element) {
        super(owner, element);
    }

    /**
     * Index of the next free grid row; clearComponents resets it to 0.
     */
    private int row = 0;
    private static final Insets INSETS = new Insets(2, 2, 2, 2);

    @Override
    public void clearComponents() {
        getContentPanel().removeAll();
        row = 0;
    }

    @Override
    public Component addPair(Component c1, Component c2) {
        getContentPanel().add(c1, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, INSETS, 0, 0));
        // The row advances only after the second component, so the two components share the row.
        getContentPanel().add(c2, new GridBagConstraints(1, row++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, INSETS, 0, 0));
        // Returns null, not either of the added components.
        return null;
    }

    @Override
    public Component add(Component c) {
        return add(c, GridBagConstraints.NONE);
    }

    @Override
    public Component add(Component c, int fill) {
        // The component spans both columns, with gridwidth 2 and weightx 2.0, and takes a row of
        // its own.
        getContentPanel().add(c, new GridBagConstraints(0, row++, 2, 1, 2.0, 1.0, GridBagConstraints.WEST, fill, INSETS, 0, 0));
        return c;
    }

    @Override
    protected JPanel createContentPanel() {
        return new PreferredMaxSizePanel(this);
    }
}
