package jclient;

import java.util.Iterator;

import jfix.InstrumentType;

import trader.common.data.PositionCallback;

/**
 * Finds the underlying of a combo or spread among the session's instruments, by its symbol and
 * product type.
 */
public class UnderlyingService {

    private final AppContext context;

    public UnderlyingService(AppContext context) {
        this.context = context;
    }

    /** The query for the instrument of the symbol and type; it runs when its callback is given. */
    public Query query(String symbol, InstrumentType type) {
        return new Query(symbol, type);
    }

    /** A lookup of one symbol and type. */
    public class Query {

        private final String symbol;
        private final InstrumentType type;

        Query(String symbol, InstrumentType type) {
            this.symbol = symbol;
            this.type = type;
        }

        /** The callback gets the first of the session's instruments of the symbol and type, or the reason there is none. */
        public void request(PositionCallback callback) {
            for (Iterator it = context.getInstruments().getAll().iterator(); it.hasNext();) {
                Instrument2 instrument = (Instrument2) it.next();
                if (symbol != null && symbol.equals(instrument.getSymbol()) && instrument.getType() == type) {
                    callback.onUnderlying(instrument);
                    return;
                }
            }
            callback.onRejected("no contract for " + symbol + " " + type);
        }
    }
}
