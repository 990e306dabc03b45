/*
 * Forwards each table model change to the panel's ConditionCallback as onAlertAdded(null), except
 * in mode 0 while the panel is loading conditions.
 */
package trader.order.condition;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ConditionTableListener implements TableModelListener {

    final ConditionPanel owner;

    ConditionTableListener(ConditionPanel owner) {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent tableModelEvent) {
        if( ConditionPanel.mode==0 && !owner.isReady() )
            return;
        owner.getAlertSource().onAlertAdded(null);
    }
}
