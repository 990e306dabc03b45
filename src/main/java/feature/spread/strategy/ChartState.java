package feature.spread.strategy;

import feature.spread.chain.ChainConsumer;
import feature.spread.chain.DescriptionTable;

import javax.swing.JPanel;

/**
 * The chain of contracts a strategy offers: how many there are, the table of those that pass its
 * filters, and the labels it attaches for them.
 */
public interface ChartState
{
    void refresh();

    int getCount();

    String getName();

    void attachChain(ChainConsumer consumer, JPanel panel);

    DescriptionTable getFilteredChain();
}
