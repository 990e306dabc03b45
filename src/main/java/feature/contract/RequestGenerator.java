package feature.contract;

import jclient.Instrument2;

import jfix.FundUpdateRequest;

/**
 * Builds the security definition request that finds the contracts related to an instrument
 * (its options, futures, ...) under a strategy the caller chooses.
 */
public interface RequestGenerator {

    public FundUpdateRequest generate(Instrument2 instrument, Object strategy);
}
