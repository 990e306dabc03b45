package trader.common;

import jclient.Instrument2;

/**
 * Holds the instrument that clearing and quota views work on. Implementations name the getter
 * as suits them; getInstrument reaches whichever they implement.
 */
public interface InstrumentHolder
{
    /** The names of the getter. */
    String[] GETTER_NAMES = { "getInstrument", "getSourceContract", "getContent" };

    default Instrument2 getInstrument()
    {
        return (Instrument2) MethodFamily.call(this, "getInstrument", GETTER_NAMES, (Class<?>) null, null);
    }
}
