package trader.common;

import jclient.UpdateContext;

/**
 * Handles a change of the update context, e.g. by refreshing a menu.
 */
public interface ContextHandler
{
    void handle(UpdateContext context);
}
