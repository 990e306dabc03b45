package jalrorio.proxy;

import jclient.Instrument2;

/**
 * Listens for combo contract lifecycle events. Implementations are notified when a contract is
 * resolved and when the resolved contract's description metadata changes.
 */
public interface Listener {

    /**
     * Notifies listeners that the combo contract has been resolved or replaced.
     *
     * @param contract resolved combo contract
     */
    public void onContractChanged(Instrument2 contract);

    /**
     * Notifies listeners that the resolved contract's description metadata changed.
     */
    public void onContractDescriptionChanged();

}
