package feature.spread.options;

import jclient.Instrument2;

/**
 * One option of a spread's option chain: the contract it stands for.
 */
public class Option
{
    private final Instrument2 instrument;

    public Option(Instrument2 instrument)
    {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument()
    {
        return instrument;
    }

    @Override
    public String toString()
    {
        return String.valueOf(instrument);
    }
}
