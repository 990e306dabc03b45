package trader.order.entry;

import javax.swing.event.TableModelEvent;

import jalrorio.order.ComboModelListener;

/**
 * The legs of the delta-neutral section changed: the window's layout and buttons follow, since the
 * legs table may have grown or the order become complete.
 */
class PanelModelListener implements ComboModelListener {
    final DeltaNeutralOrderPanel owner;

    PanelModelListener(DeltaNeutralOrderPanel owner) {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent e) {
        owner.getContext().updateLayout();
        owner.getContext().updateButtons();
    }
}
