package feature.customerpanel;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.record.RecordListener;

import jfix.ExchangeEntry;

import jutils.AdjustmentSettings;

/**
 * Adds a ticker item for a symbol on an exchange: the record is asked for, and the item is added
 * at the end once it has arrived.
 */
class AddTickerRecordListener implements RecordListener {
    final ItemsListener listener;

    private AddTickerRecordListener(ItemsListener listener) {
        this.listener = listener;
    }

    static void addItem(ExchangeEntry entry, ItemsListener listener) {
        AppContext.getInstance().getRecordProvider().requestRecord(entry.getSymbol(), entry.getName(), true, "TickerItem",
                new AddTickerRecordListener(listener));
    }

    public void onReady(final Instrument2 instrument) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                listener.addItemsFor(new Instrument2[] { instrument }, null);
            }
        });
    }

    public void onError(String message, Throwable exception) {
        AdjustmentSettings.logError("Default customer item failed: " + message, exception);
    }
}
