package brabeto;

import jclient.Instrument2;

/**
 * A market data update that an UpdateListener is told of: the instrument whose data changed and
 * when, in milliseconds.
 */
public class Update
{
    private final Instrument2 instrument;
    private final long time;

    public Update(Instrument2 instrument, long time)
    {
        this.instrument = instrument;
        this.time = time;
    }

    public Instrument2 getInstrument()
    {
        return instrument;
    }

    public long getTime()
    {
        return time;
    }
}
