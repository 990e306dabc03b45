package app.dependency;

import brabeto.IaServices;

import jclient.AppContext;
import jclient.Instrument2;

/**
 * Set dependency bound to a basket instrument.
 */
class BasketDependency extends SetDependency {
    final Integer basketId;
    final TpsMarkPriceFactory owner;

    BasketDependency(TpsMarkPriceFactory owner, Integer basketId) {
        super();
        this.owner = owner;
        this.basketId = basketId;
    }

    /**
     * Before the state check, a BASKET instrument with no channel entry ignores onResolved, so this
     * dependency stays unresolved. An unknown id or any other type goes on as in SetDependency.
     */
    @Override
    public void onResolved(Resolvable handle) {
        Instrument2 basket = AppContext.getInstance().getInstruments().getInstrument(basketId);

        // A BASKET instrument without a channel entry is skipped
        if (IaServices.getInstance().getTpsChannelFactory().getTpsChannel(basketId) == null
                && basket != null
                && "BASKET".equals(basket.getType())) {
            return;
        }

        if (!getState().isChecking()) {
            return;
        }

        if (getDependencies().contains(handle)) {
            setStateAndNotify(ResolutionState.READY);
            notifyDependents();
        }
    }
}
