package jalrorio;

import javax.swing.SwingUtilities;

import belvalio.DNUnderlyingInfo;

import jclient.HedgeCallback;

/**
 * Takes the answer to the request for quote of a delta-neutral quantity panel: the delta of the
 * hedge becomes the panel's ratio for the key the request was made for, and the panel shows the
 * quantity again, on the event thread. Without an answer the quantity field stays empty.
 */
public class QuoteCallback implements HedgeCallback {
    final QuantityEntryPanel panel;
    final String key;

    QuoteCallback(QuantityEntryPanel panel, String key) {
        this.panel = panel;
        this.key = key;
    }

    public void onQuote(final DNUnderlyingInfo info) {
        if (info == null) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                QuantityEntryPanel.applyQuote(panel, key, info.getDelta());
            }
        });
    }
}
