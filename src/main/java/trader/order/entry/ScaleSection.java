package trader.order.entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import trader.common.FilterException;
import trader.order.entry.scale.ScaleContainerPanel;

/**
 * An algo section of the order entry window that brings its own layout: its panel holds the
 * sections of the algo top to bottom, and its element is the layout the window builds when the
 * algo stands alone. The steps of the window run through every section it holds.
 */
public class ScaleSection extends EntryFlags {

    private final ScaleContainerPanel panel;
    private final List sections = new ArrayList();

    public ScaleSection(OrderEntryContext context, ScaleContainerPanel panel) {
        super(context, panel.getElement());
        this.panel = panel;
        MaxWidthPanel row = new MaxWidthPanel(this);
        row.setLayout(new java.awt.BorderLayout());
        row.add(panel);
        add(row);
    }

    public ScaleContainerPanel getPanel() {
        return panel;
    }

    /** Places a section of the algo in the panel; the steps reach it from then on. */
    public void addSection(EntryFlags section) {
        sections.add(section);
        panel.add(section);
    }

    public void loadFromOrder() {
        for (Iterator it = sections.iterator(); it.hasNext();)
            ((EntryFlags) it.next()).loadFromOrder();
    }

    public void onFieldChanged(int field) {
        for (Iterator it = sections.iterator(); it.hasNext();)
            ((EntryFlags) it.next()).onFieldChanged(field);
    }

    public void validateEntry() throws FilterException, trader.common.ValidationException {
        for (Iterator it = sections.iterator(); it.hasNext();)
            ((EntryFlags) it.next()).validateEntry();
    }

    public void saveToOrder() throws FilterException {
        for (Iterator it = sections.iterator(); it.hasNext();)
            ((EntryFlags) it.next()).saveToOrder();
    }

    public void confirmOrder() throws ValidationException {
        for (Iterator it = sections.iterator(); it.hasNext();)
            ((EntryFlags) it.next()).confirmOrder();
    }
}
