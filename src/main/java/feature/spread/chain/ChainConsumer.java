package feature.spread.chain;

import feature.spread.strategy.OptionLabel;

import javax.swing.JPanel;

/**
 * Takes the labels a strategy builds for the contracts of its chain and places them on a panel.
 */
public interface ChainConsumer
{
    void attach(JPanel panel, OptionLabel label);
}
