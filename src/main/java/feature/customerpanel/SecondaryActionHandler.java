package feature.customerpanel;

import jclient.Instrument2;

/**
 * A row cell of the customer panel: it stands for a contract, takes a wider cell, and a drag of it
 * also carries the contract.
 */
public interface SecondaryActionHandler {

	Instrument2 getInstrument();
}
