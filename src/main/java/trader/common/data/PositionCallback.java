package trader.common.data;

import trader.common.MethodFamily;

/**
 * A data listener that is also told when the request fails, with the reason as text.
 * Implementations name the failure method as suits them; calling any of the names reaches it.
 */
public interface PositionCallback extends DataListener
{
    /** The names of the failure method. */
    String[] ERROR_NAMES = { "onError", "onRejected", "onFailure", "onFailed", "onMessage", "onStatus", "onComboError", "a" };

    default void onError(String message)
    {
        MethodFamily.invoke(this, "onError", ERROR_NAMES, String.class, message);
    }

    default void onRejected(String message)
    {
        MethodFamily.invoke(this, "onRejected", ERROR_NAMES, String.class, message);
    }

    default void onFailure(String message)
    {
        MethodFamily.invoke(this, "onFailure", ERROR_NAMES, String.class, message);
    }

    default void onFailed(String message)
    {
        MethodFamily.invoke(this, "onFailed", ERROR_NAMES, String.class, message);
    }

    default void onMessage(String message)
    {
        MethodFamily.invoke(this, "onMessage", ERROR_NAMES, String.class, message);
    }

    default void onStatus(String message)
    {
        MethodFamily.invoke(this, "onStatus", ERROR_NAMES, String.class, message);
    }

    default void onComboError(String message)
    {
        MethodFamily.invoke(this, "onComboError", ERROR_NAMES, String.class, message);
    }

    default void a(String message)
    {
        MethodFamily.invoke(this, "a", ERROR_NAMES, String.class, message);
    }
}
