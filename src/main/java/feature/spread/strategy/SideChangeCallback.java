package feature.spread.strategy;

/**
 * The options filter of a strategy: its buttons are usable only while the strategy is shown.
 */
public interface SideChangeCallback
{
    void updateButtons(boolean visible);
}
