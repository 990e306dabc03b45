package trader.order.entry;

import java.util.Observable;
import java.util.Observer;

import jutils.AdjustmentSettings;

/**
 * An observer for when we need to refresh the button states
 */
class RefreshObserver implements Observer {

    final OrderEntryPanel owner;

    RefreshObserver(OrderEntryPanel owner) {
        this.owner = owner;
    }

    /**
     * Defers the refresh through AdjustmentSettings.invokeLater instead of running it inside the
     * notification; o and arg are ignored.
     */
    public void update(Observable o, Object arg) {
        AdjustmentSettings.invokeLater(new ObserverRunnable(this));
    }
}
