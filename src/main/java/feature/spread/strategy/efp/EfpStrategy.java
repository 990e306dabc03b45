package feature.spread.strategy.efp;

import feature.spread.strategy.StrategyModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The model of an EFP (exchange for physical) grid: the EFP combinations it shows, in order. Its
 * grid takes the configured layout customization (ChainGrid.create).
 */
public class EfpStrategy implements StrategyModel
{
    private final List instruments = new ArrayList();

    /**
     * @param instruments the EFP combinations, as Instrument2 objects
     */
    public EfpStrategy(Collection instruments)
    {
        this.instruments.addAll(instruments);
    }

    public Collection getInstruments()
    {
        return Collections.unmodifiableList(instruments);
    }
}
