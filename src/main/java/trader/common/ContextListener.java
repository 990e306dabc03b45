package trader.common;

import jclient.UpdateContext;

/**
 * Told when the update context of a view changes.
 */
public interface ContextListener
{
    void contextChanged(UpdateContext context);
}
