package trader.alert.detail;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * An edit in the condition table is an edit of the alert.
 */
class ConditionModelListener implements TableModelListener {

    private final ConditionPanel panel;

    ConditionModelListener(ConditionPanel panel) {
        this.panel = panel;
    }

    public void tableChanged(TableModelEvent e) {
        if (panel.hasChanged()) {
            panel.getView().onEdited();
        }
    }
}
