package trader.common;

import jclient.UpdateContext;

/**
 * A task that a window dispatcher runs on each open window, e.g. to apply settings to it.
 */
public interface WindowAction
{
    void apply(UpdateContext window);
}
