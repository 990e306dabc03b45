/*
 * Receives each option picked from a futures spread's chain. It wraps the option in an
 * OptionLabelStrategy built from the owning strategy's chain and option set, and attaches it to
 * the panel through the chain consumer.
 */
package feature.spread.strategy.futures;

import feature.spread.chain.ChainConsumer;
import feature.spread.options.OptionCallback;
import feature.spread.options.Option;

import javax.swing.JPanel;

import jutils.AdjustmentSettings;

class OptionSelectionHandler implements OptionCallback {

    final ChainConsumer tabs;
    final JPanel panel;
    final FuturesSpreadStrategy owner;

    OptionSelectionHandler(FuturesSpreadStrategy strategy, ChainConsumer tabs, JPanel panel) {
        this.owner = strategy;
        this.tabs = tabs;
        this.panel = panel;
    }

    public void onSelect(Option option) {
        int count = FuturesSpreadStrategy.flowCounter;
        OptionLabelStrategy label = new OptionLabelStrategy(this,
                option,
                FuturesSpreadStrategy.chainOf(this.owner),
                FuturesSpreadStrategy.spreadOf(this.owner).getOptionSet(),
                option);

        tabs.attach(panel, label);

        // Only while AdjustmentSettings.toggleFlag is set does a selection raise the shared
        // flowCounter by one, starting from the value read before the label was built.
        if (AdjustmentSettings.toggleFlag) {
            count++;
            FuturesSpreadStrategy.flowCounter = count;
        }
    }
}
