package feature.algotrader.movingaverages;

import com.ib.indicators.ema.ExponentialMovingAverage;
import com.ib.indicators.ma.MovingAverage;
import com.ib.indicators.sma.SimpleMovingAverage;

import jclient.PriceType;

/**
 * The averages an algo price can follow, one per moving-average price type. The volume weighted
 * average is the simple average of the chart's VWAP bars.
 */
public enum Algorithm {
    MOVING_AVG(PriceType.MOVING_AVG),
    EXP_MOVING_AVG(PriceType.EXP_MOVING_AVG),
    MOVING_VWAP(PriceType.MOVING_VWAP);

    /** Counts the managers disposed while the adjustment state flag was set. */
    public static int flowState;

    private final PriceType priceType;

    private Algorithm(PriceType priceType) {
        this.priceType = priceType;
    }

    /** A new calculator of this average. */
    public MovingAverage movingAvg() {
        return (this == EXP_MOVING_AVG) ? (MovingAverage) new ExponentialMovingAverage() : new SimpleMovingAverage();
    }

    /** The average of the price type; null for a type that is no moving average. */
    public static Algorithm getByPricetype(PriceType type) {
        Algorithm[] all = values();
        for (int i = 0; i < all.length; i++) {
            if (all[i].priceType == type) {
                return all[i];
            }
        }
        return null;
    }
}
