package trader.order.condition;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The column of the condition buttons beside the condition table: it keeps its preferred width,
 * so the table takes the extra width of the row.
 */
class ConditionToolbar extends JPanel {
    final ConditionPanel owner;

    ConditionToolbar(ConditionPanel owner) {
        this.owner = owner;
    }

    @Override
    public Dimension getMaximumSize() {
        return new Dimension(getPreferredSize().width, Integer.MAX_VALUE);
    }
}
