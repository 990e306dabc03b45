package trader.common;

import jclient.UpdateContext;

/**
 * Picks the windows a window query finds. Implementations name the test matches or accept; either
 * name reaches it.
 */
public interface WindowFilter
{
    String[] NAMES = { "matches", "accept" };

    default boolean matches(UpdateContext window)
    {
        return Boolean.TRUE.equals(MethodFamily.call(this, "matches", NAMES, UpdateContext.class, window));
    }

    default boolean accept(UpdateContext window)
    {
        return Boolean.TRUE.equals(MethodFamily.call(this, "accept", NAMES, UpdateContext.class, window));
    }
}
