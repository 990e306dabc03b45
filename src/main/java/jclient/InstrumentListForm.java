package jclient;

import java.util.LinkedHashSet;
import java.util.Set;

import feature.slb.FedFundsRateProvider;
import feature.slb.FedFundsUpdateListener;

/**
 * A form listing contracts whose values rest on the fed funds rate: while it lists any, it
 * listens to the rate, and each change of the rate refreshes the market data of the contracts
 * (InstrumentRefreshListener).
 */
class InstrumentListForm {

    private final Set<Instrument2> instruments = new LinkedHashSet<Instrument2>();

    private final FedFundsRateProvider rates;

    private final FedFundsUpdateListener rateListener = new InstrumentRefreshListener(this);

    InstrumentListForm(FedFundsRateProvider rates) {
        this.rates = rates;
    }

    void add(Instrument2 instrument) {
        if (instruments.add(instrument) && instruments.size() == 1) {
            rates.addListener(rateListener);
        }
    }

    void remove(Instrument2 instrument) {
        if (instruments.remove(instrument) && instruments.isEmpty()) {
            rates.removeListener(rateListener);
        }
    }

    static Set getInstruments(InstrumentListForm form) {
        return form.instruments;
    }
}
