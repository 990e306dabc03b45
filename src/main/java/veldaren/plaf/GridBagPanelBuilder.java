package veldaren.plaf;

import java.awt.GridBagConstraints;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A GridBagBuilder on a panel of its own; newRow starts the next row of cells.
 */
public class GridBagPanelBuilder extends GridBagBuilder {
    public GridBagPanelBuilder(final GridBagConstraints[] templates) {
        super(new JPanel(), templates);
    }

    public void newRow() {
        super.newRow();
    }

    public JComponent getPanel() {
        return (JComponent) getContainer();
    }
}
