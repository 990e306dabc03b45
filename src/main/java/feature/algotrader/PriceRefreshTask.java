/*
 * Recomputes a price line's relative price on the Swing event thread. It reads the base, increment
 * and share fields, prices the owning panel's instrument from its on-screen value, and shows the
 * result. It shows Double.MAX_VALUE instead when any input is unset or cannot be parsed.
 */
package feature.algotrader;

class PriceRefreshTask implements Runnable
{
    final AlgoUpdateListener owner;

    PriceRefreshTask(final AlgoUpdateListener algoupdatelistener) {
        owner = algoupdatelistener;
    }

    public void run() {
        try {
            final double value = AlgoPricePanel2.relBaseFieldOf(owner.owner).getDoubleValue(AlgoPricePanel.getMarketRulesOf(owner.owner.owner));
            final double value2 = AlgoPricePanel2.relIncrementFieldOf(owner.owner).getDoubleValue(AlgoPricePanel.getMarketRulesOf(owner.owner.owner));
            final int value3 = AlgoPricePanel2.relSharesFieldOf(owner.owner).getIntValue();
            final double priceOf = AlgoFactory.priceOf(AlgoPricePanel.getOwnerOf(owner.owner.owner).getClient(), AlgoPricePanel.getOwnerOf(owner.owner.owner).onScreenValues().getValue());
            // Integer.MAX_VALUE for shares and Double.MAX_VALUE for the prices mark unset inputs.
            if( AlgoTab.disabled || (value == Double.MAX_VALUE || value2 == Double.MAX_VALUE || value3 == 0x7FFFFFFF || priceOf == Double.MAX_VALUE) ) {
                AlgoPricePanel2.showValue(owner.owner, Double.MAX_VALUE);
                return;
            }
            // Example: a base of 50, an increment of 2, a price of 30 and 10 shares give 50 - 2 *
            // (30 / 10) = 44.
            AlgoPricePanel2.showValue(owner.owner, value - value2 * (priceOf / value3));
        }
        catch( NumberFormatException ex ) {
            AlgoPricePanel2.showValue(owner.owner, Double.MAX_VALUE);
        }
    }
}
