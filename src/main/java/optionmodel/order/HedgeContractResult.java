package optionmodel.order;

import jclient.Instrument2;

/**
 * The outcome of a hedge contract lookup as the hedger hands it on.
 */
public class HedgeContractResult extends HedgeECResult {

    public HedgeContractResult(Instrument2 contract, HedgeECError error) {
        super(contract, error);
    }

    public Instrument2 getContract() {
        return getUnderlying();
    }
}
