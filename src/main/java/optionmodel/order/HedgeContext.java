package optionmodel.order;

import jclient.Instrument2;
import jclient.Order;

import jfix.InstrumentType;

/**
 * The session's view of which orders take part in delta hedging: options and futures options
 * whose order asks for a delta hedge.
 */
public class HedgeContext {

    /**
     * The option contract of the order, or null when the order is not on an option.
     */
    public Instrument2 getOptionContract(Order order) {
        Instrument2 contract = order.getContract();
        if (contract == null) {
            return null;
        }
        InstrumentType type = contract.getSecType();
        return type == InstrumentType.OPTION || type == InstrumentType.FUTURE_OPTION ? contract : null;
    }

    /**
     * An order is relevant when it asks for a delta hedge.
     */
    public static boolean isRelevant(Order order) {
        return order != null && order.hasDeltaHedge();
    }
}
