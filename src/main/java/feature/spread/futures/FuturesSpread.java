package feature.spread.futures;

import feature.spread.Filter;
import feature.spread.SpreadContext;
import feature.spread.options.OptionChainBuilder;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.LegList;
import jalrorio.OptionSetContext;

import jfix.InstrumentType;

/**
 * A spread between the months of a future: its combinations (the legs the spread trader offers
 * for the future), the chain of their futures contracts and the symbols it trades.
 */
public class FuturesSpread implements Filter
{
    private final SpreadContext context;
    private final Instrument2 instrument;
    private final LegList combo;
    private final OptionChainBuilder chainBuilder = new OptionChainBuilder(InstrumentType.FUTURES);
    private final OptionSetContext optionSet;

    /**
     * @param instrument the future the spread is on; Instrument2.NONE for none
     */
    public FuturesSpread(SpreadContext context, Instrument2 instrument)
    {
        this.context = context;
        this.instrument = instrument == null ? Instrument2.NONE : instrument;
        this.combo = new LegList(this.instrument.getSecurityContract(), this.instrument.getBaseSymbol(), null);
        this.optionSet = new OptionSetContext(combo);
    }

    public AppContext getClient()
    {
        return context.getClient();
    }

    public LegList getCombo()
    {
        return combo;
    }

    public OptionChainBuilder getOptionChainBuilder()
    {
        return chainBuilder;
    }

    public OptionSetContext getOptionSet()
    {
        return optionSet;
    }

    public InstrumentType getProduct()
    {
        return InstrumentType.FUTURES;
    }

    /**
     * The future's description; empty on no contract.
     */
    public String getName()
    {
        return instrument == Instrument2.NONE ? "" : instrument.getDescription(false);
    }

    /**
     * Nothing beyond the name and the combinations is shown in the title.
     */
    public String getDetails()
    {
        return "";
    }

    /**
     * The base symbol, as the chain panel names the spread.
     */
    public String getTitle()
    {
        return getBaseSymbol();
    }

    public String getBaseSymbol()
    {
        return instrument.getBaseSymbol();
    }

    public String getSecondSymbol()
    {
        return instrument.getSecondSymbol();
    }

    public String getFuturesSymbol()
    {
        return instrument.getFuturesSymbol();
    }
}
