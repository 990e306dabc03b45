package feature.clearing;

/**
 * The clearing mode that an order or execution runs under. ClearingRules is the mode in use, so
 * the default mode is the shared empty rule set.
 */
public interface ClearingMode
{
    ClearingMode DEFAULT_INSTANCE = ClearingRules.DEFAULT_INSTANCE;
    
    String getName();
    
    int ruleCount();
    
    int countGroups();
    
    boolean isAllowed();
}
