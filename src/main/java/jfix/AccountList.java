package jfix;

import norrivio.attribs.Clearing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jclient.AppContext;
import jclient.Order;

import jfa.groups.ListOfAccts;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

import jutils.ArString;
import jutils.StringConsumer;
import jutils.StringMatcher;

/*
 * Model for AccountList and its behavior.
 */
public final class AccountList {

    private final List acctNames;
    private final AccountData accountData;
    private final boolean hasAllocationFlag;

    private final boolean flagged;
    private final String primaryName;
    private final String secondaryName;
    private final String primaryCode;
    private final AccountData accounts;
    private final boolean hasSecondaryFlag;
    private final boolean hasNcAccount;
    private final boolean hasMultipleNonG;

    private static final StringMatcher alternateFilter = new SymbolValidator();
    private static final StringMatcher prefixFilter = new StringValidator();
    private static final StringMatcher tradingFilter = new TradingTypeFilter();
    private static final StringMatcher primaryFilter = new IndexTypeFilter();
    private static final StringMatcher secondaryFilter = new ForwardTypeFilter();
    private static final StringMatcher portfolioFilter = new PortfolioTypeFilter();
    private static final StringMatcher altPortfolioFilter = new AltPortfolioTypeFilter();
    private static final StringMatcher ncFilter = new NcTypeFilter();

    public List getAccounts() {
        return accounts.getNames();
    }

    public List getUserAccounts() {
        return accountData.getNames();
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean hasPredefinedAccounts() {
        return !acctNames.isEmpty();
    }

    public boolean hasSecondaryFlagSet() {
        return hasSecondaryFlag;
    }

    public boolean hasPortfolios() {
        return accountData.hasPortfolios();
    }

    public boolean hasBonds() {
        return accountData.hasBonds();
    }

    public String getPrimaryName() {
        return primaryName;
    }

    /* Does any user account match the NC filter? */
    public boolean isLinkedFlag() {
        return hasNcAccount;
    }

    public Map getAccountMap() {
        return accountData.getMap();
    }

    /* Model for an Account List / Choice. */
    public AccountList( final String userAcctList,
                        final String predefAcctList,
                        final String allocAccount,
                        final String prefixAcct,
                        final String secondaryName,
                        final String indexAccount,
                        final String fwdAccount,
                        final String primaryName1,
                        final String secondaryName1,
                        final String ncAccount,
                        final String extraAccount )
    {
        // The parameter secondaryName goes only into AccountData; the field of the same name is
        // set later from resolveCode.
        this.accountData = new AccountData( userAcctList,
                                            allocAccount,
                                            prefixAcct,
                                            secondaryName,
                                            indexAccount,
                                            fwdAccount,
                                            primaryName1,
                                            secondaryName1,
                                            ncAccount,
                                            extraAccount );
        // Must be assigned before any findBy call below, because findBy loops only while accounts
        // is non-null and would otherwise always return null.
        this.accounts = accountData.getAccounts();
        // Predefined names are kept apart from the user accounts and cannot be changed after
        // construction.
        this.acctNames = Collections.unmodifiableList( parseAccountNames( predefAcctList ) );
        this.hasNcAccount = findBy(ncFilter) != null;
        this.hasAllocationFlag = findAccount( alternateFilter  ) != null;
        this.hasSecondaryFlag = findAccount( tradingFilter ) != null;
        this.primaryName = resolveName();
        this.secondaryName = resolveCode();
        this.primaryCode = findBy( prefixFilter );
        this.hasMultipleNonG = hasMultipleNonGNames();
        // Runs last because it calls getAccounts(), which reads accounts.
        this.flagged = anyAccountFlagged();
    }

    /* Parse the list of account names into an array. */
    private static List parseAccountNames(final String predefAccountList) {
        ArString accountNames = new ArString();

        if (!jutils.AdjustmentSettings.isEmpty(predefAccountList)) {
            // Entries are separated by commas, each as name/code, and only the name is kept. For
            // "A1/X,B2/Y" the result is [A1, B2]. Consecutive commas produce no empty entry.
            final StringTokenizer stTokens =
                new StringTokenizer(predefAccountList, ",");

            try {
                while (stTokens.hasMoreTokens()) {
                    final String accountInfo = stTokens.nextToken();
                    final StringTokenizer stTokens2 =
                        new StringTokenizer(accountInfo, "/");
                    final String accountName = stTokens2.nextToken();
                    // The code is read only to require it; an entry without a slash part throws
                    // here.
                    stTokens2.nextToken(); // accountCode

                    accountNames.add(accountName);
                }
            } catch (Exception e) {
                jutils.AdjustmentSettings.logError(
                    "Exception caught in " +
                    "PreDefinedUserAcctList::parseNameAndCode: " +
                    predefAccountList);

                // All or nothing: one malformed entry, as in "A1/X,B2", discards every name and
                // leaves an empty list.
                accountNames.clear();
            }
        }

        return accountNames;
    }

    /* Is there more than one user account? */
    public boolean hasMultipleAccounts() {
        return accountData.size() > 1;
    }

    /* Get the last predefined account that is not a G account,
     * or the last predefined account if all of them are G accounts.
     */
    public String getLastNonGAccount() {
        String defaultAcct = null;

        // With no predefined names, null is returned.
        if (acctNames.size() > 0) {
            /* Get the last predefined account that is non-G */
            for (int i = acctNames.size() - 1; i >= 0; i--) {
                // Scans from the end, so ["ABCD", "XGYZ"] gives "ABCD".
                final String account = (String) acctNames.get(i);
                if (!isGAccount(account)) {
                    defaultAcct = account;
                    break;
                }
            }

            /* If only "G" accounts, default to the last */
            if (defaultAcct == null) {
                defaultAcct = (String) acctNames.get(acctNames.size() - 1);
            }
        }

        return defaultAcct;
    }

    /* Get the last account, or null if there is none */
    public String getLastAccount() {
        String defaultAcct = null;

        // Reads accounts, not the predefined names; null when it is empty.
        if (accounts.size() > 0) {
            defaultAcct = accounts.getName(accounts.size() - 1);
        }

        return defaultAcct;
    }

    public boolean hasPrimaryCode() {
        return getPrimaryCode() != null;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public String getPrimaryCode() {
        return primaryCode;
    }
    
    /**
     * Falls back to secondaryName, which comes from the portfolio filters, when primaryName is
     * empty.
     */
    public String getDefaultAccount() {
        return jutils.AdjustmentSettings.isEmpty(primaryName) ?
                secondaryName : primaryName;
    }

    public boolean isDefaultAvailable() {
        return hasAllocationFlag;
    }

    /* Has more than one non-G account? */
    public boolean hasNonGAccounts() {
        return hasMultipleNonG;
    }

    public static boolean isNcAccount(final String account) {
        return jutils.AdjustmentSettings.nonNull(account).startsWith("NC");
    }

    public static boolean isTAccount(final String account) {
        return jutils.AdjustmentSettings.nonNull(account).startsWith("T");
    }

    /* Is this a "G" account? A "G" account has a "G" at index 1 or 2. */
    public static boolean isGAccount(final String account) {
        // Needs at least four characters. "XGAB" and "XYGA" are G accounts. "AGB" is too short,
        // and a G at index 0 or 3 does not count.
        return ( (account != null) &&
                 (account.length() > 3) &&
                 ( (account.charAt(1) == 'G') || (account.charAt(2) == 'G') ) );
    }

    /* Does the account start with "IG", "FG" or "DFG"? */
    public static boolean isIgFgDfgAccount(final String account) {
        // DFG is tested separately because it does not start with FG.
        return ( (account != null) &&
                 ( account.startsWith("IG") ||
                   account.startsWith("FG") ||
                   account.startsWith("DFG") ) );
    }

    public static boolean isIfDfAccount(final String account) {
        return ( (account != null) &&
                 ( account.startsWith("I") ||
                   account.startsWith("F") ||
                   account.startsWith("DF") ) );
    }

    /* Will match full user account name or predefined name. */
    public boolean hasAccount(final String account) {
        // Checks the account list first, then the predefined names.
        return  accounts.contains(account) || containsName(account);
    }

    public boolean containsName(final String account) {
        return acctNames.contains(account);
    }

    public boolean containsAccount(final String account) {
        return accountData.contains(account);
    }

    /* Is this an 'I' account? */
    public static boolean isIAccount(final String account) {
        return ( jutils.AdjustmentSettings.isNotEmpty(account) &&
                 (account.length() >= 1) &&
                 (account.charAt(0) == 'I') );
    }

    /* Does an account end with an "A"? */
    public static boolean endsWithA(final String account) {
        // A single "A" does not count; at least two characters are required.
        return ( (account != null) &&
                 (account.length() > 1) &&
                 (account.charAt(account.length() - 1) == 'A') );
    }

    /* Does the account start with "F" or "DF"? */
    public static boolean startsWithF(final String forwardAccount) {
        return ( forwardAccount == null ?
                 false :
                 (forwardAccount.startsWith("F") ||
                  forwardAccount.startsWith("DF")) );
    }

    /* An account without configuration counts as inactive. */
    public static boolean isInactiveAccount(final String account) {
        // An account with no configuration is treated as inactive.
        final AccountConfig info = AppContext.getInstance().getAccountConfig(account);
        return ( info == null || info.isInactive() );
    }

    /* Short sales are allowed while the session allows them (Trading > Allow short sales, ShortSaleToggle),
     * for the accounts that the order entry's short sale check accepts (isInactiveAccount).
     */
    public static boolean allowsShortSale(final String account) {
        return AppContext.getInstance().isShortSaleEnabled() && isInactiveAccount(account);
    }

    /* See if the list has more than one non-G account */
    private boolean hasMultipleNonGNames() {
        // Stops at the second non-G name; a single non-G name gives false.
        int nonGCount = 0;
        for (int i = 0; i < accounts.size(); i++) {
            final String name = accounts.getName(i);

            if (!isGAccount(name)) {
                nonGCount++;
                if (nonGCount > 1) {
                    return true;
                }
            }
        }

        return false;
    }

    private String resolveName() {
        // The primary filter wins; the secondary filter is tried only when it finds nothing.
        String name = findBy(primaryFilter);
        return (name != null ) ? name : findBy( secondaryFilter );
    }

    private String resolveCode() {
        // The portfolio filter wins over the alternate portfolio filter; both search the user
        // accounts.
        String code = findAccount(portfolioFilter);
        return (code != null ) ? code : findAccount( altPortfolioFilter );
    }

    /* Return the account resolved from the "IG", "FG" or "DFG" prefix
     * of the given account name.
     */
    public String resolveNameFor(String accountName) {
        if (accountName == null) return null;

        // IG maps to the primary filter, FG and DFG to the secondary filter, and any other prefix
        // gives null.
        boolean ibFlag = accountName.startsWith("IG");
        if (ibFlag || accountName.startsWith("FG")) {
            return ibFlag ? findBy(primaryFilter) : findBy(secondaryFilter);
        } else {
            if (accountName.startsWith("DFG")) {
                return findBy(secondaryFilter);
            } else {
                return null;
            }   
        }
    }

    /* The primary introducing account: the one the "IG" prefix maps to. */
    public String getPrimaryIB() {
        return findBy(primaryFilter);
    }

    /* The accounts a choice shows, in a new list that the caller may sort. */
    public List getDisplayAccounts() {
        return new ArrayList(getAccounts());
    }

    /* Refills the combo with the accounts, in list order, and selects the value (a value not in
       the list is still shown by an editable combo). */
    public void fillCombo(final javax.swing.JComboBox combo, final Object value) {
        combo.removeAllItems();

        for (int i = 0; i < accounts.size(); i++) {
            combo.addItem( accounts.getName(i) );
        }
        combo.setSelectedItem( value );
    }

    /* All accounts, in list order. */
    public ListOfAccts getAllAccounts() {
        final ListOfAccts all = new ListOfAccts();

        for (int i = 0; i < accounts.size(); i++) {
            all.add( accounts.getName(i) );
        }
        return all;
    }

    /* The first "G" account of the list, or null when there is none. */
    public String getGClearingAccount() {
        for (int i = 0; i < accounts.size(); i++) {
            final String curr = accounts.getName(i);
            if (isGAccount(curr)) {
                return curr;
            }
        }
        return null;
    }

    /* Accounts that do not match the secondary filter. */
    public ListOfAccts getNonIgAccounts() {
        ListOfAccts gAccounts = new ListOfAccts();

        for (int i = 0; i < accounts.size(); i++) {
            final String curr = accounts.getName(i);
            final boolean isIgFlag = secondaryFilter.matches( curr );
            if( !isIgFlag ) gAccounts.add( curr );
        }
        return gAccounts;
    }

    /* Accounts that start with neither "I", "F" nor "DF". */
    public ListOfAccts getNonFAccounts() {
        final ListOfAccts gAccounts = new ListOfAccts();

        for (int i = 0; i < accounts.size(); i++) {
            final String curr = accounts.getName(i);
            final boolean isIgFlag = isIfDfAccount( curr );
            if( !isIgFlag ) gAccounts.add( curr );
        }

        return gAccounts;
    }

    /* Searches for the "G" account whose base account matches the given one.
     *
     * A "G" account is returned as is; without a match the input is returned.
     */
    public String findMatchingAccount(String account) {
        // A G account is its own match and is returned unchanged.
        if (isGAccount(account)) {
            return account;
        }

        // The first G account in list order whose base equals the input wins.
        for (int i = 0; i < accounts.size(); i++) {
            final String curr = accounts.getName(i);

            /* if we have a G account, match it to a general account */
            if (isGAccount(curr) && jutils.AdjustmentSettings.areEqual(account,
                                               feature.clearing.ClearingAccounts.baseOf(curr)))
            {
                return curr;
            }
        }

        // When no G account matched, the input comes back unchanged.
        return account;
    }

    /* Applies an operation to each user account.
     */
    public void forEachAccount( final StringConsumer accountAction )
    {
        for ( int i = 0; ( accountData != null ) && ( i < accountData.size() ); ++i ) {
            accountAction.accept( accountData.getName( i ) );
        }
    }

    /* Returns any account which matches the predicate. */
    private String findAccount( final StringMatcher matcher ) {
        // Returns the first match in user-account order, or null.
        for ( int i = 0; ( accountData != null ) && ( i < accountData.size() ); i++ ) {
            final String account = accountData.getName(i);
            if ( matcher.matches( account ) ) {
                return account;
            }
        }
        return null;
    }

    /* Finds and returns the account which matches the predicate. */
    private String findBy( final StringMatcher matcher ) {
        // The guard tests accounts but the loop reads accountData. It returns the first match in
        // user-account order, or null.
        for (int i = 0; ( accounts != null ) && ( i < accountData.size() ); i++) {
            final String account = accountData.getName(i);
            if ( matcher.matches( account ) ) {
                return account;
            }
        }
        return null;
    }

    /* Does the allocation profile contain any final allocations? */
    private boolean hasFinalAllocation(final AllocationProfile profile) {
        // A missing profile or allocation list counts as no final allocation.
        if (profile == null) {
            return false;
        }

        final ListOfAllocations allocs = profile.getAllocations();
        if (allocs == null) {
            return false;
        }

        for (Allocation curr : allocs) {
            if (curr.isFinal()) {
                return true;
            }
        }

        return false;
    }

   /* Retrieves the account to use when clearing away:
    * 
    * 1- The secondary account if the order's allocation profile has a final allocation
    * 2- The secondary account if the order's clearing may be used
    * 3- The primary account
    */
    public String selectClearingAccount(final Order order) {
        // Later rules never undo earlier ones: a clearing without permission leaves a
        // secondaryName chosen for a final allocation in place.
        String clearAway = null;

        /* Final allocations clear away to the secondary account */
        if (hasFinalAllocation(order.getAllocationProfile())) {
            clearAway = secondaryName;
        }

        /* Check the order's clearing field */
        Clearing clearing = order.getClearing();
        // getClearing() is dereferenced directly, so the order must supply a clearing object. A
        // local clearing leaves the choice unchanged.
        if (clearing.isSpecified()) {
            clearing = order.getClearing();

            if (!clearing.isLocal()) {
                if (order.getPermissions().allows(clearing.getFirm(),
                                                  clearing.getAccount())) {
                    clearAway = secondaryName;
                } else {
                    jutils.AdjustmentSettings.logInfo("No FA Permission to clear away using:" +
                      clearing);
                }
            }
        }

        /* Otherwise, fall back to the primary account */
        if (clearAway == null) {
            // This may still be null if no primary account was resolved.
            clearAway = primaryName;
        }

        clearAway = ( clearAway != null ) ? clearAway : null;

        return clearAway;
    }

    /**
     * Finds if any account is flagged.
     *
     * @return True, if at least one account has its flag enabled.
     */
    private boolean anyAccountFlagged() {
        // Every config in accounts is dereferenced, so each index must have one.
        for ( int i = 0; i < getAccounts().size(); ++i ) {
            final AccountConfig userInfo = accounts.getConfig( i );
            if ( userInfo.isEnabled() ) {
                return true;
            }
        }
        return false;
    }

    public AccountConfig getAccountInfo( final String account ) {
        return accounts.getConfig( account );
    }

    public AccountConfig getUserAccountInfo( final String account ) {
        return accountData.getConfig( account );
    }

    public String getAccountCode( final String account ) {
        final AccountConfig accountInfo = accountData.getConfig( account );
        // Without a configuration, the account name itself serves as its code.
        return ( accountInfo == null ) ?
                                account :
                                accountInfo.getSymbol();
    }

    public String getAccountAlias( final String account ) {
        for ( int j = 0; j < accountData.size(); j++ ) {
            final AccountConfig ics = accountData.getConfig( j );
            // Symbols are compared ignoring case. The first match wins, and without one the input
            // is returned.
            if ( ics.getSymbol().equalsIgnoreCase( account ) ) {
                return ics.getAlias();
            }
        }
        return account;
    }

    public List getDisplayNames() {
        // A new list is built on each call, in the same order as accounts.
        final List displayNames = new ArrayList();

        for ( int i = 0; i < accounts.size(); i++ ) {
            final String account = accounts.getName(i);
            final String display = feature.configure.DisplayNames.resolve(account);
            displayNames.add(display);
        }

        return displayNames;
    }

    public String describeAccounts() {
        final StringBuilder strBuf = new StringBuilder( "Multiple account data:\n" );

        // One line per account follows the header.
        for ( int i = 0; i < getAccounts().size(); ++i ) {
            final AccountConfig ui = accounts.getConfig( i );
            strBuf.append( ui.getDetails().describe() +
                           "\n" );
        }

        return strBuf.toString();
    }

    /* Names of the user accounts. */
    public List getAccountNames() {
        return accountData.getNames();
    }

    /* Whether "all accounts" may be picked: only with more than one account. */
    public boolean allowsAll() {
        return hasMultipleAccounts();
    }

    /* The account whose alias is the given name; the name itself when no alias matches. */
    public String accountForAlias(final String alias) {
        for ( int i = 0; i < accountData.size(); i++ ) {
            final AccountConfig config = accountData.getConfig( i );
            if ( config != null && alias != null && alias.equalsIgnoreCase( config.getAlias() ) ) {
                return accountData.getName( i );
            }
        }
        return alias;
    }

    /* The alias the system shows for an account; the account itself when it has none. */
    public String systemName(final String account) {
        final AccountConfig config = accountData.getConfig( account );
        return ( config == null || jutils.AdjustmentSettings.isEmpty( config.getAlias() ) ) ?
                                account :
                                config.getAlias();
    }

    /* The account an order of the given account clears to: its matching G account. */
    public String getClearingAccount(final String account) {
        return findMatchingAccount(account);
    }

    /* Advisor accounts start with "F" or "DF". */
    public static boolean isAdvisorAccount(final String account) {
        return startsWithF(account);
    }

    /* Master accounts end with "A". */
    public static boolean isMasterAccount(final String account) {
        return endsWithA(account);
    }

    /* Allocations are booked to master accounts. */
    public static boolean isAllocationAccount(final String account) {
        return isMasterAccount(account);
    }

    /* Group accounts are the "G" accounts. */
    public static boolean isGroupAccount(final String account) {
        return isGAccount(account);
    }

    /* An allocation group is a name, not an account code: it holds no digit. */
    public static boolean isAllocationGroup(final String account) {
        if (jutils.AdjustmentSettings.isEmpty(account)) {
            return false;
        }
        for (int i = 0; i < account.length(); i++) {
            if (Character.isDigit(account.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /* NC and T accounts always clear to themselves. */
    public static boolean isFixed(final String account) {
        return isNcAccount(account) || isTAccount(account);
    }

    /* Group and allocation-group entries stand for several accounts. */
    public static boolean isSpecial(final String account) {
        return isGroupAccount(account) || isAllocationGroup(account);
    }

    /* Letters and digits only, at least one. */
    public static boolean isValidAccount(final String account) {
        if (jutils.AdjustmentSettings.isEmpty(account)) {
            return false;
        }
        for (int i = 0; i < account.length(); i++) {
            if (!Character.isLetterOrDigit(account.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /* Allocation symbols are account codes ending in "A" or allocation group names. */
    public static boolean isValidSymbol(final String symbol) {
        return endsWithA(symbol) || isAllocationGroup(symbol);
    }
}
