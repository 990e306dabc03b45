/*
 * Builds the tab label for one option picked from a futures spread's chain, showing the option's
 * instrument display name coloured by priority.
 */
package feature.spread.strategy.futures;

import feature.spread.chain.SpreadColorizer;
import feature.spread.options.Option;
import feature.spread.options.OptionChainBuilder;
import feature.spread.strategy.OptionLabel;

import javax.swing.JLabel;

import jclient.Instrument2;

import jalrorio.OptionSetContext;

class OptionLabelStrategy extends OptionLabel {

    final Option option;
    final OptionSelectionHandler owner;

    OptionLabelStrategy(OptionSelectionHandler selectionHandler, Option option, OptionChainBuilder chain, OptionSetContext glue, Option value) {
        super(selectionHandler.owner, option, chain, glue);
        this.owner = selectionHandler;
        // The stored option is the last constructor argument; OptionSelectionHandler passes the
        // same option as both that argument and the one given to super.
        this.option = value;
    }

    @Override
    public JLabel createLabel() {
        // The option's instrument must be an Instrument2 for this cast to succeed.
        Instrument2 c = (Instrument2)option.getInstrument();
        JLabel label = new JLabel(c.getDisplayName(true));
        SpreadColorizer.colorByPriority(c, label);
        return label;
    }
}
