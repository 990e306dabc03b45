package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * Whatever carries an account and the clearing chosen for it (an order, a ticket, an execution),
 * with the clearing rules that apply to it. An owner may carry a clearing name of its own that
 * overrides the name the rules give; isEnabled tells whether it does.
 */
public interface ClearingOwner
{
    String getAccount();
    
    Clearing getClearing();
    
    ClearingRules getRules();
    
    /**
     * False when the clearing is fixed and cannot be changed.
     */
    boolean isEditable();
    
    /**
     * The owner's own clearing name; only meant while isEnabled() is true.
     */
    String getName();
    
    boolean isEnabled();
}
