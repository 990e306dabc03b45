package feature.clearing;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import jclient.AppContext;
import jclient.Order;

import jfa.groups.ListOfAccts;

import jutils.AdjustmentSettings;

/**
 * Static helpers that resolve the clearing of an owner from the clearing rules it carries, and
 * hand the result to the listener that shows or stores it.
 */
public class ClearingContext
{
    private ClearingContext() {
    }
    
    public static AppContext getAppContext() {
        return AppContext.getInstance();
    }
    
    /**
     * The number of accounts in the group, 0 for an unknown group.
     */
    public static int getAccountCount(final String group) {
        final ListOfAccts accounts = getAppContext().getFAController().getAccounts(group);
        return (accounts == null) ? 0 : accounts.size();
    }
    
    /**
     * No clearing chosen yet: null, unset or none.
     */
    static boolean isOpen(final Clearing clearing) {
        return clearing == null || clearing == ClearingAttrib.UNSET || clearing == Clearing.NONE;
    }
    
    /**
     * The rule that applies to the owner's account and clearing, else the account's default rule,
     * or null when the owner has no rules.
     */
    static ClearingState findRule(final ClearingOwner owner) {
        final ClearingRules rules = owner.getRules();
        if (rules == null) {
            return null;
        }
        ClearingState rule = isOpen(owner.getClearing()) ? null : rules.findRule(owner.getAccount(), owner.getClearing());
        if (rule == null) {
            rule = rules.findRuleByKey(owner.getAccount());
        }
        return rule;
    }
    
    /**
     * The owner's own clearing name while it has one, else the label of the rule that applies,
     * else null.
     */
    public static String describe(final ClearingOwner owner) {
        if (owner.isEnabled() && AdjustmentSettings.isNotEmpty(owner.getName())) {
            return owner.getName();
        }
        final ClearingRules rules = owner.getRules();
        if (rules == null || isOpen(owner.getClearing())) {
            return null;
        }
        final ClearingState rule = rules.findRule(owner.getAccount(), owner.getClearing());
        return (rule == null) ? null : rule.getClearingLabel();
    }
    
    public static String resolveName(final ClearingOwner owner) {
        return describe(owner);
    }
    
    /**
     * The account of the rule that the owner's rules hold for the account and the owner's
     * clearing (the rule may name the account with or without its gateway marker), or "" when no
     * rule applies.
     */
    public static String findAccount(final ClearingOwner owner, final String account) {
        final ClearingRules rules = owner.getRules();
        if (rules == null || isOpen(owner.getClearing())) {
            return "";
        }
        final ClearingState rule = rules.findRule(account, owner.getClearing());
        return (rule == null || rule.getAccount() == null) ? "" : rule.getAccount();
    }
    
    /**
     * An order needs a clearing while none is chosen and its rules hold one for its account.
     */
    public static boolean requiresClearing(final ClearingOrder order) {
        return isOpen(order.getClearing()) && isApplicable(order);
    }
    
    /**
     * True when the owner's rules name its account.
     */
    public static boolean isApplicable(final ClearingOwner owner) {
        final ClearingRules rules = owner.getRules();
        return rules != null && rules.ruleCount() > 0 && rules.containsName(owner.getAccount());
    }
    
    /**
     * True when the rule for the owner's account demands a clearing choice.
     */
    public static boolean isClearingRequired(final ClearingOwner owner) {
        final ClearingState rule = findRule(owner);
        return rule != null && rule.isClearingRequired();
    }
    
    /**
     * True when the rule for the owner's account and clearing clears a group's allocation per
     * account; false when no rule applies.
     */
    public static boolean isPerAccountAllocation(final ClearingOwner owner) {
        final ClearingState rule = findRule(owner);
        return rule != null && rule.isPerAccountAllocation();
    }
    
    /**
     * A clearing can be chosen when a rule applies to the owner's account.
     */
    public static boolean canUseClearing(final ClearingOwner owner) {
        return findRule(owner) != null;
    }
    
    /**
     * The user may change the clearing when the owner allows it, the rules are not restricted and
     * a rule applies.
     */
    public static boolean canEditClearing(final ClearingOwner owner) {
        return owner.isEditable() && owner.getRules() != null && owner.getRules().isAllowed() && canUseClearing(owner);
    }
    
    /**
     * Hands the listener the clearing of the account's default rule. False when there is none.
     */
    public static boolean assignDefault(final ClearingOwner owner, final ClearingListener listener, final boolean userEntered) {
        final ClearingRules rules = owner.getRules();
        final ClearingState rule = (rules == null) ? null : rules.findRuleByKey(owner.getAccount());
        if (rule == null) {
            return false;
        }
        listener.applyClearing(rule.getClearing(), rule.getConfigName(), owner.getAccount(), rule.getClearingLabel(), userEntered);
        return true;
    }
    
    public static void register(final ClearingOwner owner, final ClearingListener listener) {
        register(owner, listener, false);
    }
    
    /**
     * An owner that has no clearing yet gets its default one.
     */
    public static void register(final ClearingOwner owner, final ClearingListener listener, final boolean userEntered) {
        if (isOpen(owner.getClearing())) {
            assignDefault(owner, listener, userEntered);
        }
    }
    
    /**
     * Hands the listener the clearing the rules give for the owner's present account and
     * clearing again, or the default one when no rule matches.
     */
    public static void sync(final ClearingOwner owner, final ClearingListener listener, final boolean userEntered) {
        final ClearingState rule = findRule(owner);
        if (rule == null) {
            return;
        }
        listener.applyClearing(rule.getClearing(), rule.getConfigName(), owner.getAccount(), rule.getClearingLabel(), userEntered);
    }
    
    /**
     * Sets the order's clearing from its rules. With keep set, a clearing already chosen stays.
     */
    public static void update(final Order order, final boolean keep) {
        final ClearingOwner owner = (ClearingOwner) order;
        if (keep && !isOpen(owner.getClearing())) {
            return;
        }
        final ClearingState rule = findRule(owner);
        if (rule != null) {
            order.getAttributes().setClearing(rule.getClearing());
        }
    }
    
    /**
     * When nothing set the order's clearing, the default rule's clearing is used; without one the
     * clearing is marked unresolved.
     */
    public static void applyFallback(final Order order) {
        final ClearingOwner owner = (ClearingOwner) order;
        if (!isOpen(owner.getClearing())) {
            return;
        }
        final ClearingRules rules = owner.getRules();
        final ClearingState rule = (rules == null) ? null : rules.findRuleByKey(owner.getAccount());
        order.getAttributes().setClearing((rule != null) ? rule.getClearing() : ClearingAttrib.UNRESOLVED);
    }
}
