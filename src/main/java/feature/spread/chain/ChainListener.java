package feature.spread.chain;

import feature.spread.SpreadListener;

/**
 * Rebuilds the chain panel's rows when the controller switches strategy.
 */
class ChainListener implements SpreadListener
{
    final ChainPanel owner;

    ChainListener(ChainPanel owner)
    {
        this.owner = owner;
    }

    public void strategyChanged()
    {
        ChainPanel.rebuild(owner);
    }
}
