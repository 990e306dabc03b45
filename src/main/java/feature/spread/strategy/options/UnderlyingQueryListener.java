/*
 * Callback for the underlying query started by OptionsSpreadStrategy.updateQuotes: a found
 * underlying is selected on the quote panel, and a rejection is logged as an error.
 */
package feature.spread.strategy.options;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import trader.common.data.PositionCallback;
import trader.common.quote.QuotePanel;

class UnderlyingQueryListener implements PositionCallback
{
    final QuotePanel quotes;
    final OptionsSpreadStrategy owner;

    UnderlyingQueryListener(OptionsSpreadStrategy strategy, QuotePanel quotePanel) {
        owner = strategy;
        quotes = quotePanel;
    }

    public void onUnderlying(Instrument2 result) {
        // The quote panel is the one passed to the updateQuotes call that created this listener.
        quotes.selectContract(result);
    }

    public void onRejected(String message) {
        AdjustmentSettings.error("underlying query is rejected [" + message + "]");
    }
}
