package feature.clearing;

/**
 * Visits the rules of a rule set one by one.
 */
interface ClearingListener2
{
    void onEntry(ClearingState entry);
}
