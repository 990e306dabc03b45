package jalrorio;

import jclient.SelectionHandler;

/**
 * Handles the definition replies of an order entry: the definitions of the contract being
 * entered arrive through {@link SelectionHandler#handle}.
 */
public interface EntryListener extends SelectionHandler {
}
