package trader.common.factory;

/**
 * A feature of the client that owns one window: it hands out the factory that opens the window,
 * and hears when the window is shown or hidden and when it is closed.
 */
public interface WindowFeature
{
    WindowFactory getWindowFactory();

    void onFrameVisibility(boolean visible);

    void onClosed();
}
