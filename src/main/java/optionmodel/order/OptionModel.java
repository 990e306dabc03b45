package optionmodel.order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;
import jclient.Order;

import jfix.InstrumentType;

import norrivio.attribs.volatility.RefFuturesConid;

import optionmodel.OptionModelRegistry;
import optionmodel.OptionQuote;
import optionmodel.OrderPrices;

/**
 * The option model as order entry uses it: the hedge contracts received for options, the model
 * quote and prices of an order, and whether its delta hedge needs a short sale.
 */
public class OptionModel implements ContractListListener {

    /** Short sale code of an order whose delta hedge sells the underlying. */
    public static final int SHORT_SALE_REQUIRED = 50;

    /**
     * Whether the order is a combo, whose volatility may be given per leg.
     */
    public static boolean isComboOrder(Order order) {
        return order.isComboOrder();
    }

    private final Map contracts = new HashMap();
    private final List waiting = new ArrayList();

    /**
     * The contract with that id, or {@link OptionContract#EMPTY}.
     */
    public synchronized OptionContract findContract(int conid) {
        OptionContract contract = (OptionContract) contracts.get(new Integer(conid));
        return contract == null ? OptionContract.EMPTY : contract;
    }

    public synchronized boolean hasHedgeContracts(Order order) {
        return !contracts.isEmpty();
    }

    /**
     * The contracts that may hedge the order, by expiry.
     */
    public synchronized List getHedgeContracts(Order order) {
        List list = new ArrayList(contracts.values());
        Collections.sort(list);
        return list;
    }

    /**
     * The futures among the hedge contracts, by expiry: those an order's price may refer to.
     */
    public synchronized List getRefFutures(Order order) {
        List list = new ArrayList();
        for (Iterator it = contracts.values().iterator(); it.hasNext();) {
            OptionContract contract = (OptionContract) it.next();
            if (contract.getSecType() != null && contract.getSecType().isFutures()) {
                list.add(contract);
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * A futures contract becomes the order's reference futures; an empty contract or one of
     * another type leaves the order as it is.
     */
    public void setReferenceContract(Order order, OptionContract contract) {
        if (!OptionContract.isEmpty(contract) && contract.getInstrumentType() == InstrumentType.FUTURE) {
            order.getAttributes().setRefFuturesConid(contract.getConid());
        }
    }

    /**
     * The order no longer refers to a futures contract.
     */
    public void clearReferenceContract(Order order) {
        order.getAttributes().remove(RefFuturesConid.class);
    }

    /**
     * A listener asking while contracts are known is told at once; otherwise it waits for the
     * next contract list.
     */
    public void requestContracts(Order order, OptionListener listener) {
        List known;
        synchronized (this) {
            if (contracts.isEmpty()) {
                waiting.add(listener);
                return;
            }
            known = new ArrayList(contracts.values());
        }
        tell(listener, known);
    }

    /**
     * Keeps the contracts of a list and tells the listeners that waited for them.
     */
    public void onContracts(int count, List list) {
        List listeners;
        synchronized (this) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                OptionContract contract = (OptionContract) it.next();
                contracts.put(new Integer(contract.getConid()), contract);
            }
            listeners = new ArrayList(waiting);
            waiting.clear();
        }
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            tell((OptionListener) it.next(), list);
        }
    }

    private static void tell(OptionListener listener, List list) {
        listener.onReset();
        if (listener instanceof ContractListener) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                Instrument2 underlying = ((OptionContract) it.next()).getUnderlying();
                if (underlying != null) {
                    ((ContractListener) listener).onContract(underlying);
                }
            }
        }
    }

    /**
     * The model price of the order's contract with the volatility it rests on.
     */
    public OptionQuote computeQuote(Order order) {
        OptionModelRegistry registry = OptionModelRegistry.getInstance();
        Instrument2 contract = order.getContract();
        if (contract == null || registry.hasNoModelPrice(contract)) {
            return OptionQuote.NONE;
        }
        return new OptionQuote(registry.getModelPrice(contract), registry.getVolatility(contract));
    }

    /**
     * The model price becomes the order's price; the aux price stays unset.
     */
    public OrderPrices priceOrder(Order order) {
        return new OrderPrices(computeQuote(order).getPrice(), Double.MAX_VALUE);
    }

    /**
     * A buy's delta hedge sells the underlying short, so it needs a short sale.
     */
    public int getShortSaleCode(Order order, String account) {
        return order.getSide() == '1' ? SHORT_SALE_REQUIRED : 0;
    }

    /**
     * A hedge that needs a short sale may go only with a clearing intent that says where.
     */
    public boolean checkShortSale(Order order, String account, String exchange, Object clearingIntent,
            Object orderType, boolean readValues) {
        return getShortSaleCode(order, account) != SHORT_SALE_REQUIRED || clearingIntent != null;
    }
}
