package jclient;

import java.util.HashSet;
import java.util.Set;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import trader.common.data.PositionCallback;

/**
 * Fills in the details (company name, industry, category) of the instruments that the rows show,
 * from their contract definitions, which are asked of the server once per contract.
 */
public class ContractDetailsLoader {

    private final AppContext context;

    /** The contract ids whose definition is asked for and has not come yet. */
    private final Set pending = new HashSet();

    ContractDetailsLoader(AppContext context) {
        this.context = context;
    }

    /**
     * Asks for the details of the instrument and hands it to the callback once they are in
     * (onDataReady), or tells it that the server has no definition of it (onError).
     */
    public void request(final Instrument2 instrument, final PositionCallback callback) {
        String exchange = instrument.getExchange() == null ? "ANYEXCH" : instrument.getExchange();
        context.getSecDefProcessor().requestSecDefForConid(instrument.getConid(), exchange, "ContractDetails", new SelectionHandler() {
            public void handle(SecurityDefinition definition, AppContext app, UpdateContext update) {
                if (definition.getContracts().size() == 0) {
                    callback.onError("no contract details for conid " + instrument.getConid());
                    return;
                }
                Contract contract = (Contract) definition.getContracts().get(0);
                ContractDetails details = instrument.getContractDetails();
                details.setCompanyName(contract.getCompanyName());
                details.setIndustry(contract.getIndustry());
                details.setCategory(contract.getCategory());
                callback.onDataReady(instrument);
            }
        });
    }

    /** Asks for the details of the row's instrument, unless they are asked for already. */
    public void request(final RowType row, final Instrument2 instrument) {
        final Integer conid = Integer.valueOf(instrument.getConid());
        synchronized (pending) {
            if (!pending.add(conid)) {
                return;
            }
        }
        String exchange = instrument.getExchange() == null ? "ANYEXCH" : instrument.getExchange();
        context.getSecDefProcessor().requestSecDefForConid(conid.intValue(), exchange, "ContractDetails", new SelectionHandler() {
            public void handle(SecurityDefinition definition, AppContext app, UpdateContext update) {
                synchronized (pending) {
                    pending.remove(conid);
                }
                if (definition.getContracts().size() > 0) {
                    Contract contract = (Contract) definition.getContracts().get(0);
                    ContractDetails details = instrument.getContractDetails();
                    details.setCompanyName(contract.getCompanyName());
                    details.setIndustry(contract.getIndustry());
                    details.setCategory(contract.getCategory());
                }
            }
        });
    }
}
