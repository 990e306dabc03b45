package feature.spread.strategy.options;

import feature.spread.chain.ChainConsumer;
import feature.spread.chain.SpreadColorizer;
import feature.spread.options.Option;
import feature.spread.options.OptionCallback;
import feature.spread.strategy.OptionLabel;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

import jalrorio.OptionSetContext;

/**
 * Receives the options of an options strategy's chain and attaches one label per option to the
 * stored panel; the label shows the option's display name, coloured by priority.
 */
class OptionSelectionHandler implements OptionCallback {
    final ChainConsumer tabs;
    final JPanel panel;
    final OptionsSpreadStrategy owner;

    OptionSelectionHandler(OptionsSpreadStrategy strategy, ChainConsumer tabs, JPanel panel) {
        this.owner = strategy;
        this.tabs = tabs;
        this.panel = panel;
    }

    public void onSelect(final Option option) {
        OptionLabel label = new OptionLabel(owner, option, OptionsSpreadStrategy.chainOf(owner),
                new OptionSetContext(OptionsSpreadStrategy.spreadOf(owner).getCombo())) {
            @Override
            public JLabel createLabel() {
                Instrument2 c = option.getInstrument();
                JLabel label = new JLabel(c.getDisplayName(true));
                SpreadColorizer.colorByPriority(c, label);
                return label;
            }
        };
        tabs.attach(panel, label);
    }
}
