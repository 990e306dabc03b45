package trader.common;

/**
 * What a component tree is registered for (popups, hotkeys); release ends the registration.
 */
public interface TraversalHandle
{
    void release();
}
