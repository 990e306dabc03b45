package jclient;

import elrelin.Contract;
import elrelin.SecurityDefinition;

class ChainSecDefListener implements FeatureFlags {
    final Order quickSelection;
    final DeleteOptionsPanel dialog;

    ChainSecDefListener(Order order, DeleteOptionsPanel deleteOptionsPanel) {
        this.quickSelection = order;
        this.dialog = deleteOptionsPanel;
    }

    public void onFailure(String message) {
    }

    public void onInstrument(Instrument2 item) {
    }

    /**
     * Only the first contract's description is used; an empty contract list applies with none.
     * Message and instrument callbacks are intentionally no-ops.
     */
    public void handle(SecurityDefinition sdef, AppContext appContext, UpdateContext updatecontext) {
        this.quickSelection.apply(this.quickSelection.getAlgo(), this.dialog, sdef.getContracts().isEmpty() ? null
                : ((Contract) sdef.getContracts().get(0)).getDescription());
    }
}
