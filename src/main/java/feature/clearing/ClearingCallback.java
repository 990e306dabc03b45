package feature.clearing;

/**
 * Told the clearing rules that the clearing service answers a request with.
 */
public interface ClearingCallback
{
    void onClearingRules(ClearingRules rules);
}
