package jclient;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import trader.common.data.PositionCallback;

/**
 * Finds the session's instrument of a contract id on an exchange: a known one at once, else from
 * the contract's definition, which is asked of the server. The listener gets the instrument, or
 * the reason when none is found.
 */
public class ContractResolver {

    private final AppContext context;

    ContractResolver(AppContext context) {
        this.context = context;
    }

    /** Looks the contract up for the requester named by requestId. */
    public void resolve(int conid, String exchange, String requestId, final PositionCallback listener) {
        Instrument2 known = context.getInstruments().findInstrument(new jfix.ConidExchangePair(conid, exchange));
        if (known != null) {
            listener.onData(new Instrument2[] { known });
            return;
        }
        context.getSecDefProcessor().requestSecDefForConid(conid, exchange, requestId, new SelectionHandler() {
            public void handle(SecurityDefinition definition, AppContext app, UpdateContext update) {
                if (definition.getContracts().size() > 0) {
                    Contract contract = (Contract) definition.getContracts().get(0);
                    listener.onData(new Instrument2[] { context.getInstruments().getInstrument(contract) });
                } else {
                    listener.onError("no contract " + conid + " on " + exchange);
                }
            }
        });
    }
}
