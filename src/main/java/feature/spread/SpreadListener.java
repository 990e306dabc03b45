package feature.spread;

/**
 * Listens to a spread: told when the controller switches to another strategy, and when a message
 * about the spread is to be shown. A listener implements the events it cares for.
 */
public interface SpreadListener
{
    default void strategyChanged()
    {
    }

    default void onMessage(String message)
    {
    }
}
