package feature.clearing;

/**
 * The clearing mode that an order or execution runs under: a named set of clearing rules.
 * ClearingRules is the mode that the clearing service hands out; DEFAULT_INSTANCE is the mode
 * of an execution that has none yet, with no rules and no groups.
 */
public interface ClearingMode
{
    ClearingMode DEFAULT_INSTANCE = new ClearingMode() {
        public String getName() {
            return "";
        }
        
        public int ruleCount() {
            return 0;
        }
        
        public int countGroups() {
            return 0;
        }
        
        public boolean isAllowed() {
            return true;
        }
    };
    
    String getName();
    
    int ruleCount();
    
    int countGroups();
    
    boolean isAllowed();
}
