package optionmodel.order;

import java.util.List;

/**
 * Receives the contracts found by a contract list request: how many there are and the
 * {@link OptionContract}s themselves.
 */
interface ContractListListener {

    void onContracts(int count, List contracts);
}
