package feature.spread.strategy;

import feature.spread.chain.ChainCellRenderer;

/**
 * A strategy shown as a grid of its instruments: it sets up the grid's renderer once the grid is
 * built around it.
 */
public interface GridStrategy
{
    void configure(ChainCellRenderer renderer);
}
