package feature.greekportfolio;

import java.io.DataInputStream;
import java.util.List;

import jclient.PageSource;

/**
 * Receives the greek portfolio data of an instrument. As a PageSource it is attached to the
 * greek portfolio handler of the tick manager.
 */
public interface StatusFlags extends PageSource {

    /** The model the portfolio's greeks are computed with. */
    Model getModel();

    /**
     * Reads one update of the portfolio from the stream; the values of each row come in the order
     * of the parameters.
     */
    void read(DataInputStream in, List parameters);

    /** A greek model: the parameters, by name, whose values each row of the data holds. */
    interface Model {
        List getParameters();
    }
}
