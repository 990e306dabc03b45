package jalrorio;

import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;

/**
 * Hands each reply to a leg request to the loader that sent it.
 */
class RetrieveLegsCallback implements SelectionHandler {
    final SmartLegLoader loader;

    RetrieveLegsCallback(SmartLegLoader loader) {
        this.loader = loader;
    }

    public void handle(SecurityDefinition result, AppContext context, UpdateContext updateContext) {
        SmartLegLoader.dispatchResponse(loader, result);
    }
}
