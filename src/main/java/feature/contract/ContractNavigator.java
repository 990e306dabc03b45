package feature.contract;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.FundUpdateRequest;
import jfix.InstrumentType;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jutils.AdjustmentSettings;

/**
 * Finds the contract that follows or precedes a contract by expiry. The contracts of the wanted
 * kind on the same symbol are asked for, ordered by expiry, and the one offset expiries away is
 * handed to the callback. An undated contract (a stock or an index) has no expiry, so the next
 * contract is the first expiry of the kind and there is no previous one.
 */
public class ContractNavigator implements RequestGenerator, SelectionHandler {

    /**
     * Told the contract found; keepOrder says whether the orders of the old contract move to it.
     */
    public interface Callback {
        public void onContract(Contract contract, boolean keepOrder);
    }

    private final Instrument2 contract;
    private final Callback callback;
    private final InstrumentType type;
    private final int offset;
    private final boolean next;
    private final boolean keepOrder;

    private ContractNavigator(Instrument2 contract, Callback callback, InstrumentType type, int offset, boolean next,
            boolean keepOrder) {
        this.contract = contract;
        this.callback = callback;
        this.type = type;
        this.offset = offset;
        this.next = next;
        this.keepOrder = keepOrder;
    }

    public static ContractNavigator create(Instrument2 contract, Callback callback, InstrumentType type, int offset,
            boolean next, boolean keepOrder) {
        return new ContractNavigator(contract, callback, type, offset, next, keepOrder);
    }

    /**
     * Asks for the contracts of the kind; the answer comes to handle.
     */
    public void start() {
        contract.getAppContext().getSecDefProcessor().requestContractSecDef(contract, this, type, null, this);
    }

    /**
     * The contracts of the given kind (the strategy) on the instrument's symbol, on any exchange.
     */
    public FundUpdateRequest generate(Instrument2 instrument, Object strategy) {
        FundUpdateRequest request = new FundUpdateRequest();
        request.setSymbol(instrument.getSymbol());
        request.setInstrumentType((InstrumentType) strategy);
        return request;
    }

    public void handle(SecurityDefinition result, AppContext client, UpdateContext context) {
        Contract found = result == null ? null : select(result.getContracts());
        if (found == null) {
            AdjustmentSettings.logWarning("no " + (next ? "next" : "previous") + " contract for [" + contract + "]");
            return;
        }
        callback.onContract(found, keepOrder);
    }

    /**
     * The contract offset expiries after (or before) the current one; for an option, of its strike
     * and right. Of several contracts with the same expiry, one on the current contract's exchange
     * is taken, else the first.
     */
    Contract select(DefList contracts) {
        TreeMap byExpiry = new TreeMap();
        for (int i = 0; i < contracts.size(); i++) {
            Contract candidate = (Contract) contracts.get(i);
            String expiry = candidate.getExpiry();
            if (!AdjustmentSettings.isNotEmpty(expiry) || (contract.isOption() && !sameSeries(candidate))) {
                continue;
            }
            Contract known = (Contract) byExpiry.get(expiry);
            if (known == null || (!sameExchange(known) && sameExchange(candidate))) {
                byExpiry.put(expiry, candidate);
            }
        }

        String current = contract.getExpiry();
        List expiries = new ArrayList(next
                ? byExpiry.tailMap(current, false).keySet()
                : byExpiry.headMap(current, false).descendingKeySet());
        int index = offset - 1;
        if (index < 0 || index >= expiries.size()) {
            return null;
        }
        return (Contract) byExpiry.get(expiries.get(index));
    }

    /** An option steps to the option of the same strike and right. */
    private boolean sameSeries(Contract candidate) {
        return candidate.getStrike() == contract.getStrike() && String.valueOf(candidate.getRight()).equals(contract.getRight());
    }

    private boolean sameExchange(Contract candidate) {
        return contract.getExchange() != null && contract.getExchange().equals(candidate.getExchange());
    }
}
