package feature.clearing;

/**
 * Visits the rules of a rule set one by one.
 */
interface RuleVisitor
{
    void onEntry(ClearingState entry);
}
