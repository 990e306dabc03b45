/*
 * Holds a set of clearing rules (ClearingState objects) and answers lookups by account, firm and
 * type. Each rule goes to a main list or a deferred list depending on the account kind and the
 * rule level. Main rules are indexed by their info key as they are added. The per-account
 * ClearingInfo lists are built lazily by getIndex and wiped by applyFilter and clear. Lookups fall
 * back step by step: exact key, then a unique match on type, then the account with its gateway
 * marker stripped or inserted, and for allocation groups the rules common to every member account.
 * merge and combine rework copies through filters, and the paths described below are those taken
 * when the shared static mode is 0.
 */
package feature.clearing;

import feature.configure.ConfigRef;

import norrivio.attribs.Clearing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;

import jclient.AppContext;

import jfa.FAController;
import jfa.groups.ListOfAccts;

import jfix.InstrumentType;
import jfix.AccountList;

import jutils.AdjustmentSettings;

/**
 * Implements ClearingMode; the two shared instances created at class load start empty and are at
 * the DEFAULT rule level.
 */
public class ClearingRules implements ClearingMode
{
    /**
     * Built by the no-argument constructor, so it starts with no rules and with the DEFAULT
     * instrument level, the same as ALT_INSTANCE.
     */
    public static final ClearingRules DEFAULT_INSTANCE;
    public static final ClearingRules ALT_INSTANCE;
    /**
     * Shared list returned by several lookups when nothing is found, so every such caller receives
     * the same object and anything added to it would show up in all later empty results.
     */
    private static final ArrayList EMPTY_LIST;
    private String name;
    /**
     * Main rules in insertion order; the three name sets and rulesByKey are kept in step with it
     * by addRule and applyFilter.
     */
    private final List rules;
    private final Set ruleNames;
    private final Set groupNames;
    private final Set refNames;
    /**
     * Maps each main rule's getInfo() key to the rule; findRuleByAccountFull queries it with a
     * freshly built ClearingInfo, so it depends on ClearingInfo equality.
     */
    private final Map rulesByKey;
    /**
     * Per-account lists of ClearingInfo, one map for each value of the boolean flag passed to the
     * lookups; both stay empty until getIndex fills the selected one.
     */
    private final Map rulesByAccount;
    private final Map rulesByAccountAlt;
    /**
     * Rules on group accounts that addRule keeps out of the main list; only findDeferredRule,
     * mergeFrom, applyFilter and matchesAny read them.
     */
    private final List deferredRules;
    /**
     * Both filters are built around this object, and mergeStrategies applies them when another
     * ClearingRules merges this one in.
     */
    private final RuleFilter primaryFilter;
    private final RuleFilter secondaryFilter;
    private InstrumentType ruleLevel;
    /**
     * Static and shared by every instance; each method that tests it takes its main path when it
     * is 0.
     */
    public static int mode;
    
    static {
        DEFAULT_INSTANCE = new ClearingRules();
        ALT_INSTANCE = new ClearingRules();
        EMPTY_LIST = new ArrayList();
    }
    
    public ClearingState getRule(final int index) {
        return (ClearingState) this.rules.get(index);
    }
    
    public int ruleCount() {
        return this.rules.size();
    }
    
    public String getName() {
        return this.name;
    }
    
    /**
     * With mode 0 the size is replaced by 1 when the list is empty and by 0 otherwise, so the
     * result is true only when there are no main rules.
     */
    public boolean hasOddRuleCount() {
        int size = this.rules.size();
        if (ClearingRules.mode == 0) {
            size = ((size == 0) ? 1 : 0);
        }
        return (size & 0x1) != 0x0;
    }
    
    public int countRefs() {
        return this.refNames.size();
    }
    
    public int countGroups() {
        return this.groupNames.size();
    }
    
    /**
     * With mode 0 the restricted setting is inverted, so a restricted context yields false and an
     * unrestricted one yields true.
     */
    public boolean isAllowed() {
        final boolean b = this.getSettings().isRestricted();
        boolean b2 = b;
        if (ClearingRules.mode == 0) {
            b2 = !b2;
        }
        return b2;
    }
    
    public boolean containsName(final String s) {
        return this.ruleNames.contains(s);
    }
    
    public boolean isRestricted() {
        return this.getSettings().isRestricted();
    }
    
    /**
     * The number of accounts that main rules name.
     */
    public int getAccountCount() {
        return this.ruleNames.size();
    }
    
    /**
     * The number of different clearing firms among the main rules.
     */
    public int getFirmCount() {
        final HashSet<String> firms = new HashSet<String>();
        for (int i = 0; i < this.rules.size(); ++i) {
            // Main rules only; deferred rules are not counted, and rules sharing a firm string
            // count once because of the set.
            firms.add(((ClearingState) this.rules.get(i)).getFirm());
        }
        return firms.size();
    }
    
    /**
     * The user may pick the clearing by hand when a rule clears away.
     */
    public boolean allowsManualClearing() {
        return this.hasSecondaryRule();
    }
    
    private AppContext getSettings() {
        return AppContext.getInstance();
    }
    
    protected ClearingRules(final InstrumentType ruleLevel) {
        this.rules = new ArrayList();
        this.ruleNames = new HashSet();
        this.groupNames = new HashSet();
        this.refNames = new HashSet();
        this.rulesByKey = new HashMap();
        this.rulesByAccount = new HashMap();
        this.rulesByAccountAlt = new HashMap();
        this.deferredRules = new ArrayList();
        this.primaryFilter = new MainRuleFilter(this);
        this.secondaryFilter = new DeferredRuleFilter(this);
        this.ruleLevel = ruleLevel;
    }
    
    protected ClearingRules() {
        this(InstrumentType.DEFAULT);
    }
    
    /**
     * Builds rules from the entry list, then adds rules for the remaining known accounts, or a
     * single fallback rule for the default account when there is no account list; a null list
     * still yields an empty object named "".
     */
    protected ClearingRules(final EntryList list, final InstrumentType ruleLevel) {
        this.rules = new ArrayList();
        this.ruleNames = new HashSet();
        this.groupNames = new HashSet();
        this.refNames = new HashSet();
        this.rulesByKey = new HashMap();
        this.rulesByAccount = new HashMap();
        this.rulesByAccountAlt = new HashMap();
        this.deferredRules = new ArrayList();
        this.primaryFilter = new MainRuleFilter(this);
        this.secondaryFilter = new DeferredRuleFilter(this);
        this.ruleLevel = ruleLevel;
        final AccountList accountList = this.getSettings().getAccountList();
        final HashSet<String> set = new HashSet<String>();
        // The null test sits in the loop condition, so a null list skips the loop and falls
        // through to the account pass below.
        for (int i = 0; list != null && i < list.size(); ++i) {
            final ClearingBase entry = list.get(i);
            // Records every entry account so that the later account pass and addFallbackRule can
            // skip accounts that already have entries.
            set.add(entry.getAccount());
            // A gateway entry whose account has a gateway entry in the list first yields an extra
            // rule built with the flag true.
            if (entry.isGateway() && list.hasGatewayFor(entry.getAccount())) {
                this.addRule(new ClearingState(entry, true));
            }
            // A non-gateway entry always yields a rule, while a gateway entry yields one only when
            // its account has no gateway marker, so one gateway entry can produce zero, one or two
            // rules.
            if ((entry.isGateway() && !ClearingUtils.hasGatewayMarker(entry.getAccount())) || !entry.isGateway()) {
                this.addRule(new ClearingState(entry, false));
            }
        }
        if (accountList != null) {
            accountList.forEachAccount(new NameAdder(this, set, list));
        }
        else {
            this.addFallbackRule(set, list, AppContext.getInstance().getDefaultAccount());
        }
        this.name = (list != null) ? list.getName() : "";
        if (list == null) {
            AdjustmentSettings.logError("Clearing Rules are NULL");
        }
    }
    
    /**
     * Copies another rule set by merging its rules into fresh, empty collections at the same rule
     * level; filters and indexes are new, and the per-account indexes are rebuilt on first lookup.
     */
    public ClearingRules(final ClearingRules clearingRules) {
        final int mode = ClearingRules.mode;
        this.rules = new ArrayList();
        this.ruleNames = new HashSet();
        this.groupNames = new HashSet();
        this.refNames = new HashSet();
        this.rulesByKey = new HashMap();
        this.rulesByAccount = new HashMap();
        this.rulesByAccountAlt = new HashMap();
        this.deferredRules = new ArrayList();
        this.primaryFilter = new MainRuleFilter(this);
        this.secondaryFilter = new DeferredRuleFilter(this);
        // The level must be set before mergeFrom, because addRule consults it to choose between
        // the main and deferred lists.
        this.ruleLevel = clearingRules.ruleLevel;
        this.mergeFrom(clearingRules);
        if (AdjustmentSettings.debugMode) {
            ClearingRules.mode = mode + 1;
        }
    }
    
    /**
     * Adds a rule for account s only when no entry named it and either there is no list, the list
     * lacks s, or s is an advisor account.
     */
    private void addFallbackRule(final HashSet set, final EntryList list, final String s) {
        if (!set.contains(s) && (list == null || !list.contains(s) || AccountList.isAdvisorAccount(s))) {
            // The third argument is true only for accounts that carry no gateway marker and are
            // neither non-clearing nor trader accounts.
            this.addRule(new ClearingState(s, false, !ClearingUtils.hasGatewayMarker(s) && !ClearingUtils.isNonClearing(s) && !ClearingUtils.isTraderAccount(s)));
        }
    }
    
    /**
     * Returns the ClearingInfo items common to the accounts of an allocation group, intersecting
     * each member's per-account list in turn; group members are skipped, and a null or empty
     * input, or an empty index, gives EMPTY_LIST.
     */
    public List getRulesForAccounts(final ListOfAccts listOfAccts, final boolean b) {
        final int mode = ClearingRules.mode;
        ListOfAccts accounts = listOfAccts;
        if (mode == 0) {
            if (accounts == null) {
                return ClearingRules.EMPTY_LIST;
            }
            accounts = listOfAccts;
        }
        int size = accounts.size();
        if (mode == 0) {
            if (size == 0) {
                return ClearingRules.EMPTY_LIST;
            }
            // Here size becomes the size of the selected index (building it if needed); an index
            // that is still empty means no main rules, so the method returns EMPTY_LIST.
            size = this.getIndex(b).size();
        }
        if (size != 0) {
            List list = null;
            final Iterator iterator = listOfAccts.iterator();
            while (true) {
                lookup: {
                    if (iterator.hasNext()) {
                        final String s = ClearingUtils.removeGateway((String) iterator.next());
                        if (mode != 0) {
                            break;
                        }
                        Object value = s;
                        if (mode == 0) {
                            // Group accounts inside the member list are skipped rather than
                            // intersected.
                            if (AccountList.isGroupAccount((String) value) && mode == 0) {
                                continue;
                            }
                            value = this.getIndex(b).get(s);
                        }
                        final ArrayList accountRules = (ArrayList) value;
                        List current = accountRules;
                        if (mode == 0) {
                            if (current == null && mode == 0) {
                                // A member with no rule list ends the scan early: break lookup
                                // jumps to the return below, which gives the intersection so far,
                                // or EMPTY_LIST if this was the first member looked at.
                                break lookup;
                            }
                            current = accountRules;
                        }
                        if (mode == 0) {
                            if (((ArrayList) current).isEmpty() && mode == 0) {
                                break lookup;
                            }
                            // Example: a running list [A,B,C] and this member's [B,C,D] leave
                            // [B,C]; on the first member the running list is null, so intersect
                            // returns a copy of this member's list.
                            current = intersect(list, accountRules);
                        }
                        list = current;
                        if (mode == 0) {
                            continue;
                        }
                    }
                }
                List result = list;
                if (mode == 0) {
                    // Reached once the iterator is exhausted or a member broke the scan; a
                    // still-null list means no member was intersected, and breaking out leads to
                    // EMPTY_LIST.
                    if (result == null) {
                        break;
                    }
                    result = list;
                }
                return result;
            }
        }
        return ClearingRules.EMPTY_LIST;
    }
    
    /**
     * The gateway marker is stripped before the lookup, so gateway and plain forms of an account
     * share one per-account list; with mode 0 a missing account gives EMPTY_LIST rather than null.
     */
    public List getRulesByKey(final String s, final boolean b) {
        final String removeGateway = ClearingUtils.removeGateway(s);
        Object value = this.getIndex(b).get(removeGateway);
        if (ClearingRules.mode == 0) {
            value = ((value != null) ? value : ClearingRules.EMPTY_LIST);
        }
        return (List)value;
    }
    
    /**
     * Fills the selected per-account map by visiting every main rule with a RecordGrouper when the
     * map is empty; with no main rules it stays empty and the visit repeats on the next call.
     */
    private Map getIndex(final boolean b) {
        Map selectIndex = this.selectIndex(b);
        if (ClearingRules.mode == 0) {
            if (selectIndex.size() == 0) {
                this.forEachRule(new RecordGrouper(this, b));
            }
            selectIndex = this.selectIndex(b);
        }
        return selectIndex;
    }
    
    /**
     * true selects rulesByAccountAlt and false selects rulesByAccount; callers pass the same flag
     * that they give getIndex.
     */
    private Map selectIndex(final boolean b) {
        Object rulesByAccountAlt = this.rulesByAccount;
        if (b) {
            rulesByAccountAlt = this.rulesByAccountAlt;
        }
        return (Map)rulesByAccountAlt;
    }
    
    /**
     * Appends one ClearingInfo for a rule that passes isRuleApplicable; it is tagged with the
     * alternate clearing name when the rule's clearing is alternate, and with the primary clearing
     * name otherwise.
     */
    private void addAccountRule(final ArrayList list, final ClearingState clearingState, final boolean b) {
        final int mode = ClearingRules.mode;
        final String primaryClearing = this.getSettings().getClearingSettings().getPrimaryClearing();
        final String alternateClearing = this.getSettings().getClearingSettings().getAlternateClearing();
        boolean applicable = this.isRuleApplicable(clearingState, b);
        if (mode == 0) {
            if (!applicable) {
                return;
            }
            applicable = clearingState.getClearing().isAlternate();
        }
        if (!applicable) {
            list.add(new ClearingInfo(primaryClearing, clearingState.getClearing(), clearingState.getDestination()));
            if (mode == 0) {
                return;
            }
        }
        list.add(new ClearingInfo(alternateClearing, clearingState.getClearing(), clearingState.getDestination()));
    }
    
    /**
     * With mode 0 the result is true when filtering is off, when b is true, when the context is
     * allowed and the clearing allows primary, or when a secondary rule exists and the clearing
     * allows secondary or default. In every other case it is false.
     */
    public boolean isRuleApplicable(final ClearingState clearingState, final boolean b) {
        final int mode = ClearingRules.mode;
        boolean result = this.getSettings().isFilteringEnabled();
        if (mode == 0) {
            check: {
                if (result) {
                    result = b;
                    if (mode != 0) {
                        return result;
                    }
                    if (!result) {
                        result = this.isAllowed();
                        if (mode == 0) {
                            if (result) {
                                result = clearingState.getClearing().isPrimaryAllowed();
                                if (mode != 0) {
                                    return result;
                                }
                                if (result) {
                                    break check;
                                }
                            }
                            // Reached when the context is not allowed or the clearing does not
                            // allow primary; without a secondary rule the following tests end in
                            // false.
                            result = this.hasSecondaryRule();
                        }
                        if (mode == 0) {
                            if (result) {
                                result = clearingState.getClearing().isSecondaryAllowed();
                                if (mode != 0) {
                                    return result;
                                }
                                if (result) {
                                    break check;
                                }
                            }
                            result = this.hasSecondaryRule();
                        }
                        if (mode == 0) {
                            if (!result) {
                                return false;
                            }
                            // A secondary rule exists but the clearing does not allow secondary,
                            // so the default permission decides.
                            result = clearingState.getClearing().isDefaultAllowed();
                        }
                        if (mode != 0) {
                            return result;
                        }
                        if (!result) {
                            return false;
                        }
                    }
                }
            }
            // Reached when filtering is disabled, when b is true, or through any break check.
            result = true;
        }
        return result;
    }
    
    /**
     * Returns a new list holding the items of list that list2 also contains, in list's order; a
     * null first list gives a copy of list2, and a null list2 gives an empty list.
     */
    private static List intersect(final List list, final List list2) {
        final int mode = ClearingRules.mode;
        List current = list;
        if (mode == 0) {
            if (current == null) {
                return (list2 != null) ? new ArrayList(list2) : new ArrayList();
            }
            current = list2;
        }
        if (current == null) {
            return new ArrayList();
        }
        final ArrayList list3 = new ArrayList(list);
        final Iterator iterator = list3.iterator();
        while (iterator.hasNext()) {
            // Membership uses ClearingInfo.equals through contains, so the cost grows with the
            // product of the two list sizes.
            if (!list2.contains((ClearingInfo) iterator.next())) {
                iterator.remove();
            }
            if (mode != 0) {
                break;
            }
        }
        return list3;
    }
    
    /**
     * A rule goes to the main list when it is on a master account with filtering disabled, when
     * its account is not a group account, or when the level is UNRESTRICTED; otherwise it is
     * deferred. The per-account maps are not updated here: getIndex fills them only while they are
     * empty.
     */
    protected void addRule(final ClearingState clearingState) {
        if ((!AppContext.getInstance().isFilteringEnabled() && AccountList.isMasterAccount(clearingState.getAccount())) || !AccountList.isGroupAccount(clearingState.getAccount()) || this.ruleLevel == InstrumentType.UNRESTRICTED) {
            this.ruleNames.add(clearingState.getAccount());
            this.groupNames.add(clearingState.getConfigName());
            this.refNames.add(clearingState.getKey());
            this.rules.add(clearingState);
            this.rulesByKey.put(clearingState.getInfo(), clearingState);
            return;
        }
        this.deferredRules.add(clearingState);
    }
    
    /**
     * Empties every collection, including both per-account maps, so the next indexed lookup
     * rebuilds them.
     */
    protected void clear() {
        this.deferredRules.clear();
        this.rules.clear();
        this.rulesByKey.clear();
        this.refNames.clear();
        this.groupNames.clear();
        this.ruleNames.clear();
        this.rulesByAccount.clear();
        this.rulesByAccountAlt.clear();
    }
    
    /**
     * With default clearing enabled, a master account always gets a default rule. Otherwise a null
     * clearing gives null, and a miss with empty s2 is retried once with the gateway marker
     * removed (if s has one) or inserted (if it has none).
     */
    public ClearingState findRuleDefault(final String s, final Clearing clearing, final String s2) {
        final int mode = ClearingRules.mode;
        boolean b = this.getSettings().useDefaultClearing();
        if (mode == 0 && b) {
            b = AccountList.isMasterAccount(s);
        }
        if (b) {
            return AccountClearingState.createDefault(s);
        }
        if (clearing == null) {
            return null;
        }
        ClearingState clearingState = this.findRuleByClearing(s, clearing, s2);
        if (mode != 0) {
            return clearingState;
        }
        if (clearingState == null && AdjustmentSettings.isEmpty(s2) && ClearingUtils.hasGatewayMarker(s)) {
            // The gateway-stripped retry returns directly, so an account that already had a marker
            // is never tried with a second one inserted.
            return this.findRuleByClearing(ClearingUtils.removeGateway(s), clearing, s2);
        }
        if (clearingState == null && AdjustmentSettings.isEmpty(s2)) {
            clearingState = this.findRuleByClearing(ClearingUtils.insertGateway(s), clearing, s2);
        }
        return clearingState;
    }
    
    public ClearingState findRule(final String s, final Clearing clearing) {
        return this.findRuleDefault(s, clearing, null);
    }
    
    /** Same as findRule. */
    public ClearingState find(final String s, final Clearing clearing) {
        return this.findRule(s, clearing);
    }
    
    public ClearingState findRuleByClearing(final String s, final Clearing clearing, final String s2) {
        // The last argument is true exactly when s2 is empty, which makes the per-account lookups
        // use the alternate index for plain account queries.
        return (clearing != null) ? this.findRuleByAccountFull(s, clearing.getFirm(), clearing.getType(), s2, AdjustmentSettings.isEmpty(s2)) : null;
    }
    
    public ClearingState findRuleByAccountId(final String s, final String s2, final String s3, final String s4) {
        return this.findRuleByAccountFull(s, s2, s3, s4, AdjustmentSettings.isEmpty(s4));
    }
    
    public ClearingState findRuleByAccount(final String s, final String s2, final String s3) {
        return this.findRuleByAccountId(s, s2, s3, null);
    }
    
    /**
     * Resolves a rule for account s with firm s2 and type s3. When allocation name s4 is set and s
     * is empty or a group account, the rule is derived from s4's member accounts; otherwise it
     * looks up the exact key and then a unique same-type match for s.
     */
    public ClearingState findRuleByAccountFull(final String s, final String s2, final String s3, final String s4, final boolean b) {
        final int mode = ClearingRules.mode;
        ClearingState clearingState = null;
        Object value = s4;
        resolved: {
            if (mode == 0) {
                if (AdjustmentSettings.isNotEmpty(s4) && (AdjustmentSettings.isEmpty(s) || AccountList.isGroupAccount(s))) {
                    FAController controller = this.getSettings().getFAController();
                    // A model allocation gets a default rule for s4 only if a primary IB is
                    // configured; otherwise the result stays null.
                    if (controller.isModelAccount(s4)) {
                        final String primaryIB = this.getSettings().getAccountList().getPrimaryIB();
                        if (AdjustmentSettings.isNotEmpty(primaryIB)) {
                            clearingState = AccountClearingState.createDefault(s4);
                        }
                        break resolved;
                    }
                    controller = this.getSettings().getFAController();
                    final ListOfAccts accounts = controller.getAccounts(s4);
                    if (accounts == null) {
                        break resolved;
                    }
                    final List list = this.getRulesForAccounts(accounts, b);
                    if (list.size() > 0) {
                        // indexOf depends on ClearingInfo.equals matching a two-argument
                        // ClearingInfo against the stored items.
                        final int index = list.indexOf(new ClearingInfo(s2, s3));
                        final ClearingInfo clearingInfo = (index == -1) ? null : ((ClearingInfo) list.get(index));
                        if (clearingInfo != null) {
                            clearingState = clearingInfo.createRule(s4, ClearingContext.getAccountCount(s4));
                        }
                        break resolved;
                    }
                    // When the members share no rules, a per-account rule is made only when s4 has
                    // exactly one account.
                    final int count = ClearingContext.getAccountCount(s4);
                    if (count == 1) {
                        clearingState = AccountClearingState.createPerAccount(s, s4, count);
                    }
                    break resolved;
                }
                value = this.rulesByKey.get(new ClearingInfo(s, s2, s3));
            }
            clearingState = (ClearingState) value;
            if (mode != 0) {
                return clearingState;
            }
            if (clearingState == null) {
                // Fallback when the exact key misses: collect the rules for s whose type equals s3
                // and use one only if it is the sole match.
                final List rulesForAccount = this.getRulesByKey(s, b);
                final ArrayList<ClearingInfo> matches = new ArrayList<ClearingInfo>();
                final Iterator iterator = rulesForAccount.iterator();
                while (iterator.hasNext()) {
                    final ClearingInfo clearingInfo = (ClearingInfo) iterator.next();
                    if (AdjustmentSettings.isEqual(clearingInfo.getType(), s3)) {
                        matches.add(clearingInfo);
                    }
                }
                if (matches.size() == 1) {
                    final ClearingInfo match = matches.get(0);
                    // Even a sole match is used only for an "Away" firm or an "IB" type, and it is
                    // then re-read from rulesByKey under its own firm and type.
                    if ("Away".equals(match.getFirm()) || "IB".equals(match.getType())) {
                        clearingState = (ClearingState) this.rulesByKey.get(new ClearingInfo(s, match.getFirm(), match.getType()));
                    }
                }
            }
        }
        return clearingState;
    }
    
    public ClearingState findRuleByName(final String s, final Clearing clearing) {
        // Searches only the deferred rules, using the firm and type taken from clearing.
        return this.findDeferredRule(s, clearing.getFirm(), clearing.getType());
    }
    
    /**
     * Linear scan that returns the first deferred rule whose account, firm and type all equal the
     * arguments, or null.
     */
    public ClearingState findDeferredRule(final String s, final String s2, final String s3) {
        final int mode = ClearingRules.mode;
        int i = 0;
        while (i < this.deferredRules.size()) {
            final ClearingState clearingState = (ClearingState) this.deferredRules.get(i);
            if (mode == 0 && AdjustmentSettings.isEqual(clearingState.getAccount(), s)
                    && AdjustmentSettings.isEqual(clearingState.getFirm(), s2)
                    && AdjustmentSettings.isEqual(clearingState.getType(), s3)) {
                return clearingState;
            }
            ++i;
            if (mode != 0) {
                return null;
            }
        }
        return null;
    }
    
    public void merge(final ClearingRules clearingRules) {
        this.mergeStrategies(clearingRules);
    }
    
    /**
     * Copies the other set's main and deferred rules into this one, skipping rules already in the
     * matching list. Each rule goes through addRule, so this object's level decides again whether
     * it is main or deferred.
     */
    protected void mergeFrom(final ClearingRules clearingRules) {
        final int mode = ClearingRules.mode;
        int i = 0;
        while (i < clearingRules.rules.size()) {
            final ClearingState next = (ClearingState) clearingRules.rules.get(i);
            if (mode != 0) {
                break;
            }
            if (!this.rules.contains(next)) {
                this.addRule(next);
            }
            ++i;
        }
        int j = 0;
        while (j < clearingRules.deferredRules.size()) {
            final ClearingState next2 = (ClearingState) clearingRules.deferredRules.get(j);
            if (mode != 0) {
                break;
            }
            // Duplicates are checked only against this object's deferred list, so a deferred rule
            // that addRule moves into the main list could be added again by a later merge.
            if (!this.deferredRules.contains(next2)) {
                this.addRule(next2);
            }
            ++j;
        }
    }
    
    /**
     * With mode 0, returns the first main rule that is marked default and whose account equals key
     * (or any default rule when key is empty), else null.
     */
    public ClearingState findRuleByKey(final String key) {
        final int mode = ClearingRules.mode;
        final ClearingState clearingState = null;
        for (int i = 0; i < this.rules.size(); ++i) {
            final ClearingState clearingState2 = (ClearingState) this.rules.get(i);
            boolean matches = AdjustmentSettings.isEmpty(key);
            if (mode == 0) {
                if (!matches && !AdjustmentSettings.isEqual(clearingState2.getAccount(), key)) {
                    continue;
                }
                matches = clearingState2.isDefault();
            }
            if (matches) {
                return clearingState2;
            }
        }
        return clearingState;
    }
    
    /**
     * Returns a new list of the active main rules in their current order; deferred rules are not
     * included.
     */
    public ArrayList getActiveRules() {
        final int mode = ClearingRules.mode;
        final ArrayList<ClearingState> list = new ArrayList<ClearingState>();
        int i = 0;
        while (i < this.rules.size()) {
            final ClearingState clearingState = (ClearingState) this.rules.get(i);
            if (mode == 0) {
                if (clearingState.isActive()) {
                    list.add(clearingState);
                }
                ++i;
            }
            if (mode != 0) {
                break;
            }
        }
        return list;
    }
    
    /**
     * Applies the other set's main-rule filter and then its deferred-rule filter to this object's
     * rules.
     */
    private void mergeStrategies(final ClearingRules clearingRules) {
        this.applyFilter(clearingRules.primaryFilter);
        this.applyFilter(clearingRules.secondaryFilter);
    }
    
    /**
     * A deferred filter only prunes deferred rules for which apply returns null. Any other filter
     * prunes main rules, rewrites rules whose destination the filter changed, and rebuilds the
     * name sets from the rules that remain.
     */
    private void applyFilter(final RuleFilter filter) {
        final int mode = ClearingRules.mode;
        if (filter.appliesToDeferred()) {
            final Iterator iterator = this.deferredRules.iterator();
            while (iterator.hasNext()) {
                final ClearingState next = (ClearingState) iterator.next();
                if (mode != 0) {
                    return;
                }
                if (filter.apply(next) == null) {
                    iterator.remove();
                }
            }
            if (mode == 0) {
                return;
            }
        }
        // The name sets are emptied and refilled only from surviving rules, which keeps them from
        // naming removed rules; the per-account maps are left empty for getIndex to rebuild.
        this.clearCaches();
        final ArrayList<ClearingState> list = new ArrayList<ClearingState>();
        final Iterator iterator2 = this.rules.iterator();
        while (iterator2.hasNext()) {
            ClearingState clearingState = (ClearingState) iterator2.next();
            final ClearingState filtered = filter.apply(clearingState);
            if (mode != 0) {
                return;
            }
            if (filtered == null) {
                iterator2.remove();
                this.rulesByKey.remove(clearingState.getInfo());
                continue;
            }
            // Example: an original destination "X" and a filtered destination "Y" replace the rule
            // with one whose destination is "X/Y", keeping the account, config name, clearing
            // code, default flag and key.
            if (!AdjustmentSettings.isEqual(filtered.getDestination(), clearingState.getDestination())) {
                iterator2.remove();
                this.rulesByKey.remove(clearingState.getInfo());
                // destinations differ: replace the rule by one carrying both destinations
                clearingState = new ClearingState(clearingState.getAccount(), clearingState.getConfigName(), clearingState.getClearing().getCode(), clearingState.getDestination() + "/" + filtered.getDestination(), false, false, clearingState.isDefault(), clearingState.getKey(), false);
                // Replacements are collected and appended after the loop, because adding to rules
                // while iterating over it would break the iterator; as a result they move to the
                // end of the list.
                list.add(clearingState);
            }
            this.ruleNames.add(clearingState.getAccount());
            this.groupNames.add(clearingState.getConfigName());
            this.refNames.add(clearingState.getKey());
        }
        for (final ClearingState next2 : list) {
            this.rules.add(next2);
            this.rulesByKey.put(next2.getInfo(), next2);
        }
    }
    
    private void clearCaches() {
        this.ruleNames.clear();
        this.groupNames.clear();
        this.refNames.clear();
        this.rulesByAccount.clear();
        this.rulesByAccountAlt.clear();
    }
    
    @Override
    public String toString() {
        return this.rules.toString();
    }
    
    /**
     * Removes ConfigRef items whose name is not the config name of any main rule; other item types
     * stay. Items are collected first so that removals do not shift indexes during the scan.
     */
    public void removeStaleItems(final JComboBox comboBox) {
        final int mode = ClearingRules.mode;
        final ArrayList<Object> list = new ArrayList<Object>();
        int i = 0;
        while (i < comboBox.getItemCount()) {
            final Object itemAt = comboBox.getItemAt(i);
            if (mode != 0) {
                break;
            }
            if (itemAt instanceof ConfigRef) {
                final String refName = ((ConfigRef)itemAt).getName();
                if (!this.groupNames.contains(refName)) {
                    list.add(itemAt);
                }
            }
            ++i;
        }
        for (int j = 0; j < list.size(); ++j) {
            comboBox.removeItem(list.get(j));
            if (mode != 0) {
                break;
            }
        }
    }
    
    /**
     * Visits each main rule in list order; deferred rules are not visited.
     */
    private void forEachRule(final RuleVisitor visitor) {
        int i = 0;
        while (i < this.rules.size()) {
            visitor.onEntry((ClearingState) this.rules.get(i));
            ++i;
            if (ClearingRules.mode != 0) {
                break;
            }
        }
    }
    
    /**
     * The filter chooses the list to search, and the first rule for which apply returns non-null
     * gives true.
     */
    private boolean matchesAny(final RuleFilter filter) {
        final Iterator iterator = (filter.appliesToDeferred() ? this.deferredRules : this.rules).iterator();
        while (iterator.hasNext()) {
            if (filter.apply((ClearingState) iterator.next()) != null) {
                return true;
            }
        }
        return false;
    }
    
    public boolean hasPrimaryRule() {
        return this.matchesAny(RuleFilter.PRIMARY);
    }
    
    public boolean hasSecondaryRule() {
        return this.matchesAny(RuleFilter.SECONDARY);
    }
    
    public boolean hasTertiaryRule() {
        return this.matchesAny(RuleFilter.TERTIARY);
    }
    
    public boolean hasIbRule(final String s, final String s2, final boolean b) {
        // Uses an empty firm and type "IB", so a match relies on the type-only fallback in
        // findRuleByAccountFull or on a derived group rule.
        return this.findRuleByAccountFull(s, "", "IB", s2, b) != null;
    }
    
    public boolean hasRuleMatching(final String s, final String s2) {
        return this.matchesAny(new AccountFirmFilter(this, s, s2));
    }
    
    /**
     * True when any item's type is "IB"; a null or empty list gives false, and the items must be
     * ClearingInfo or the cast fails.
     */
    public boolean containsIbRule(final List list) {
        final int mode = ClearingRules.mode;
        final List list2 = list;
        if (mode == 0) {
            if (list2 == null) {
                return false;
            }
            if (list2.size() == 0) {
                return false;
            }
        }
        for (final Object item : list2) {
            final boolean equals = "IB".equals(((ClearingInfo) item).getType());
            if (mode != 0) {
                return equals;
            }
            if (equals) {
                return true;
            }
        }
        return false;
    }
    
    public boolean hasDefaultRule() {
        return this.matchesAny(RuleFilter.DEFAULT);
    }
    
    /**
     * Merges two rule sets only when each has exactly one active rule and both are on the same
     * account; otherwise returns null. The result is a copy of the first set, merged with the
     * second, filtered by the pair, plus an "Away" rule for that account carrying the first rule's
     * key.
     */
    public static ClearingRules combine(final ClearingRules clearingRules, final ClearingRules clearingRules2) {
        final int mode = ClearingRules.mode;
        final ArrayList activeRules = clearingRules.getActiveRules();
        final ArrayList activeRules2 = clearingRules2.getActiveRules();
        Object first = activeRules;
        if (mode == 0) {
            first = (activeRules.size() != 1) ? null : activeRules.get(0);
        }
        final ClearingState clearingState = (ClearingState) first;
        Object second = activeRules2;
        if (mode == 0) {
            second = (activeRules2.size() != 1) ? null : activeRules2.get(0);
        }
        final ClearingState clearingState2 = (ClearingState) second;
        if (mode == 0) {
            if (clearingState == null || clearingState2 == null) {
                return null;
            }
        }
        if (clearingState.getAccount().equals(clearingState2.getAccount())) {
            final ClearingRules clearingRules3 = new ClearingRules(clearingRules);
            clearingRules3.merge(clearingRules2);
            clearingRules3.applyFilter(new MergedPairFilter(clearingState, clearingState2));
            // The added rule goes through addRule, so it can land in the deferred list when the
            // account is a group account.
            clearingRules3.addRule(new ClearingState(clearingState.getAccount(), clearingState.getConfigName(), "", "Away", false, false, false, clearingState.getKey(), false));
            return clearingRules3;
        }
        return null;
    }
    
    /**
     * Package-level accessors that give other classes in this package the live collections and
     * private helpers; the lists and maps are returned without copying.
     */
    static List getEntries(final ClearingRules clearingRules) {
        return clearingRules.rules;
    }
    
    static List getDeferredRules(final ClearingRules clearingRules) {
        return clearingRules.deferredRules;
    }
    
    static void addFallbackRuleTo(final ClearingRules clearingRules, final HashSet set, final EntryList list, final String s) {
        clearingRules.addFallbackRule(set, list, s);
    }
    
    static Map getIndexOf(final ClearingRules clearingRules, final boolean b) {
        return clearingRules.selectIndex(b);
    }
    
    static void addAccountRuleTo(final ClearingRules clearingRules, final ArrayList list, final ClearingState clearingState, final boolean b) {
        clearingRules.addAccountRule(list, clearingState, b);
    }
}
