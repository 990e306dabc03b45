package optionmodel.order;

import jclient.Instrument2;

/**
 * An {@link OptionListener} that is also given the contract found.
 */
public interface ContractListener extends OptionListener {

    void onContract(Instrument2 contract);
}
