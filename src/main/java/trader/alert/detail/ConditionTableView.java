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
    }

    ConditionPanel getPanel() {
        return panel;
    }
}
