package feature.spread.strategy;

import feature.spread.strategy.futures.FuturesSpreadStrategy;
import feature.spread.strategy.options.OptionsSpreadStrategy;

/**
 * Does what depends on the kind of spread strategy, one method per kind.
 */
public interface SpreadVisitor
{
    void visit(FuturesSpreadStrategy strategy);

    void visit(OptionsSpreadStrategy strategy);
}
