package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;

/**
 * A GridBagBuilder that puts each component on a row of its own, so the components run top to
 * bottom in one column; finish adds the filler below them.
 */
public class GridBagHelper extends GridBagBuilder {
    public GridBagHelper(final Container container, final GridBagConstraints[] templates) {
        super(container, templates);
    }

    public void add(final Component component) {
        newRow();
        super.add(component);
    }

    public void finish() {
        end();
    }
}
