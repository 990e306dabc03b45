package trader.common;

import jclient.Instrument2;

/**
 * The orders a trading window creates: their source label and the contract they are for now.
 */
public class OrderState
{
    private final String sourceLabel;

    private Instrument2 instrument = Instrument2.NONE;

    public OrderState(String sourceLabel)
    {
        this.sourceLabel = sourceLabel;
    }

    public String getSourceLabel()
    {
        return sourceLabel;
    }

    public synchronized Instrument2 getInstrument()
    {
        return instrument;
    }

    public synchronized void setInstrument(Instrument2 instrument)
    {
        this.instrument = instrument == null ? Instrument2.NONE : instrument;
    }
}
