package feature.spread.options;

/**
 * Told of each option that an option chain hands out, in chain order.
 */
public interface OptionCallback
{
    void onSelect(Option option);
}
