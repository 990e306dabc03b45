package trader.alert.detail;

import javax.swing.JScrollPane;

import trader.alert.table.condition.ConditionTable;

/**
 * The scroll pane of the condition table of a detail view.
 */
class ConditionTableView extends JScrollPane {

    private final ConditionPanel panel;

    ConditionTableView(ConditionPanel panel, ConditionTable table) {
        super(table);
        this.panel = panel;
        // A drop next to the rows lands on the viewport; it goes to the same handler as the table.
        getViewport().setTransferHandler(table.getTransferHandler());
    }

    ConditionPanel getPanel() {
        return panel;
    }
}
