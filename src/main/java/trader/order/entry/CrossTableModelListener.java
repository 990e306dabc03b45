package trader.order.entry;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * An edit of the liquidity worksheet: the cross quantity field, which follows the committed
 * total, has its state refreshed.
 */
class CrossTableModelListener implements TableModelListener {
    final CrossOrderPanel owner;

    CrossTableModelListener(CrossOrderPanel owner) {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent e) {
        CrossOrderPanel.callRefreshField(owner, CrossOrderPanel.getQuantityField(owner));
    }
}
