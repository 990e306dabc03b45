/*
 * Base for columns shown for bond rows: it fixes the candlestick renderer to BOND and reports the
 * BOND selector feature.
 */
package jcolumn;

import feature.selector.FeatureType;
import feature.selector.SelectorFeature;

public abstract class BondColumn extends TickerColumn
{
    public BondColumn(int options, int groupId)
    {
        super(options, groupId, CandlestickRenderer.BOND);
    }

    @Override
    public FeatureType getFeatureType()
    {
        return SelectorFeature.BOND;
    }
}
