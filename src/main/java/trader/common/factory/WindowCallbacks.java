package trader.common.factory;

/**
 * What a factory's window tells its factory: that it was opened or closed.
 */
public interface WindowCallbacks
{
    void windowOpened();

    void windowClosed();
}
