package feature.spread.strategy;

import java.util.Collection;

/**
 * The instruments a strategy's grid shows, as Instrument2 objects in order.
 */
public interface StrategyModel
{
    Collection getInstruments();
}
