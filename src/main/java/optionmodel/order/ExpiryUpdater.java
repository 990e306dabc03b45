/*
 * An instrument action that copies the editor's expiry onto an option instrument, passing true and
 * ignoring the second argument.
 */
package optionmodel.order;

import jclient.InstrumentAction;

/**
 * updates instrument expiration date
 */
class ExpiryUpdater implements InstrumentAction {
    ExpiryUpdater(ExpiryEditor inst) {
        this.inst = inst;
    }

    public void apply(optionmodel.OptionInstrument instrument, InstrumentAction tanchor) {
        instrument.setExpiry(inst.expiry, true);
    }

    final ExpiryEditor inst;
}
