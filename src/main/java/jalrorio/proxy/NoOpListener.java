package jalrorio.proxy;

import jclient.Instrument2;

/**
 * Combo listener that ignores all events.
 */
class NoOpListener implements Listener {

    /**
     * Ignores contract resolution.
     *
     * @param contract resolved combo contract
     */
    @Override
    public void onContractChanged(final Instrument2 contract) {
    }

    /**
     * Ignores description updates.
     */
    @Override
    public void onContractDescriptionChanged() {
    }

}
