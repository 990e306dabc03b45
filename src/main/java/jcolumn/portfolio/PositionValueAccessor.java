/*
 * Formats a position value for the portfolio aggregation tooltip. It looks up the cached position
 * entry by contract id in the given portfolio and returns reference price times position times
 * multiplier as amount text.
 */
package jcolumn.portfolio;

import brabeto.ExpandRequest;
import brabeto.PortfolioBase;

import jclient.Instrument2;
import jclient.PriceMath;

import belvalio.PortfolioAggregation;

class PositionValueAccessor implements PortfolioAggregation.IPortfolioValueAccessor {
	
    public String formatValueText(PortfolioBase expand, Instrument2 instrument2) {
        int mode = PositionValueColumn.valueMode;
        ExpandRequest positioncache = expand.getEntry(instrument2.getContractId());
        double d;
        // In mode 0, a missing cache entry, no position, or a reference price of Double.MAX_VALUE
        // all give Double.MAX_VALUE and so null text. Example: price 50, position 200, multiplier
        // 1 gives 10000, which is formatted.
        if (mode == 0 && positioncache == null) {
            d = Double.MAX_VALUE;
        } else {
            boolean flag = positioncache.hasPosition();
            // Outside mode 0, only hasPosition decides, and the reference price is multiplied in
            // without the Double.MAX_VALUE check.
            if (mode == 0 && flag)
                flag = instrument2.getContract().getRefPrice() != Double.MAX_VALUE;
            d = flag ? instrument2.getContract().getRefPrice() * positioncache.getPosition() * instrument2.getMultiplier()
                    : Double.MAX_VALUE;
        }
        if (mode == 0 && d == Double.MAX_VALUE)
            return null;
        return PriceMath.formatAmount(d);
    }

    PositionValueAccessor() {
    }
}
