package trader.common.hotkey;

/**
 * The user under which a hotkey handler keeps the market data of a contract subscribed. There is
 * one such user for each handler: subscribing the same contract again through the handler adds no
 * other.
 */
class SubscribeCallback
{
    private final HotkeyHandler handler;

    SubscribeCallback(HotkeyHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof SubscribeCallback && ((SubscribeCallback) o).handler == handler;
    }

    @Override
    public int hashCode()
    {
        return System.identityHashCode(handler);
    }
}
