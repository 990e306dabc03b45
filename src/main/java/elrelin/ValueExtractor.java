package elrelin;

import jclient.Instrument2;

/**
 * Reads a value from a definition or from an instrument.
 */
public interface ValueExtractor {

    /**
     * Java picks the overload by the argument's static type at compile time.
     */
    public Object extract(Contract d);
    
    public Object extract(Instrument2 i);

}
