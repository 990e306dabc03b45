package feature.spread;

import feature.spread.chain.ChainPanel;

import javax.swing.JComponent;

import trader.common.quote.QuotePanel;

/**
 * The window of a spread: its quote panel, its chain panel, the root that holds both and the
 * controls above them.
 */
public interface SpreadView
{
    QuotePanel getQuotePanel();

    ChainPanel getChainPanel();

    JComponent getRoot();

    JComponent getControls();
}
