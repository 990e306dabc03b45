/*
 * Holds the order-level OATS values (received method, ECN flag, program-trading and arbitrage
 * codes) and a map of per-account defaults, and reconciles that map with the current session.
 * applyDefaults copies the order-level values into an order's submit fields, then applies the
 * stored entry for the order's account symbol, if there is one. loadFrom, also run by update, may
 * seed entries from the session's accounts and then prunes entries that name no known account or
 * add nothing over the account's own default. getText renders the state so that update can keep
 * the previous description.
 */
package feature.oats.config;

import feature.oats.data.Fields;
import feature.oats.data.ReportWrapper;
import feature.oats.data.SubmitOrModifyFields;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;
import feature.oats.enums.ReceivedMethod;
import feature.oats.enums.YesNoCode;

import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

import jfix.AccountConfig;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

/**
 * Default OATS values for orders, together with the stored per-account defaults.
 */
public class OatsDefault implements DontObfuscate {

    private ReceivedMethod m_receiveMethod = ReceivedMethod.ELECTRONIC;
    private boolean m_ecn = false;
    private YesNoCode m_programTradingCode = YesNoCode.NO;
    private YesNoCode m_arbCode = YesNoCode.NO;
    private AccountType m_accountType = AccountType.OTHER;
    private MemberType m_memberType = MemberType.MEMBER;
    /**
     * No method here assigns these seven account-level fields; storeAccountDefault stamps them
     * onto every seeded entry, and describe prints them.
     */
    private String m_terminalID = "";
    private String m_departmentID = "";
    private String m_origDepartmentID = "";
    private String m_firmMPID = "";
    private String m_routedOrderID = "";
    /**
     * Entries seeded here are keyed by account symbol; loadFrom also accepts keys that are account
     * ids.
     */
    private OatsAccountDefaultMap m_accountDefaults = new OatsAccountDefaultMap();
    /** The description the defaults had before the last update; null before any update. */
    private transient String m_oldDefaultsText;

    public YesNoCode getArbCode() {
        return m_arbCode;
    }

    public boolean isEcn() {
        return m_ecn;
    }

    public YesNoCode getProgramTradingCode() {
        return m_programTradingCode;
    }

    public ReceivedMethod getReceiveMethod() {
        return m_receiveMethod;
    }

    public OatsAccountDefaultMap getAccountDefaults() {
        return m_accountDefaults;
    }

    public void setArbCode(YesNoCode arbCode) {
        m_arbCode = arbCode;
    }

    public void setEcn(boolean ecn) {
        m_ecn = ecn;
    }

    public void setProgramTradingCode(YesNoCode programTradingCode) {
        m_programTradingCode = programTradingCode;
    }

    public void setReceiveMethod(ReceivedMethod receiveMethod) {
        m_receiveMethod = receiveMethod;
    }

    /**
     * Read from the session on every call, so the loops below see the current account list; it is
     * returned untyped and cast at each use.
     */
    private static List getAccountIds() {
        return AppContext.getInstance().getAccountList().getAccounts();
    }

    private static OatsConfig getConfig() {
        return AppContext.getInstance().getSettings().getTraderSettings().getOatsSettings();
    }

    /**
     * Fills the order's submit fields and applies the stored default of the order's account.
     */
    public boolean applyDefaults(ReportWrapper orderData, AccountConfig orderAccount) {
        // Order-level values are written even when the account has no stored entry, and false then
        // tells the caller that only those were applied. orderAccount must not be null.
        fillSubmitFields(orderData.getSubmitFields());
        OatsAccountDefault accountDefault = m_accountDefaults.getDefault(orderAccount.getSymbol());
        if (accountDefault == null) {
            return false;
        }
        accountDefault.applyTo(orderData);
        return true;
    }

    private void fillSubmitFields(SubmitOrModifyFields fields) {
        fields.setReceiveMethod(m_receiveMethod);
        fields.setArbCode(m_arbCode);
        fields.setEcn(m_ecn);
        fields.setProgramTradingCode(m_programTradingCode);
        Fields.apply(fields);
    }

    public void loadFrom(AppContext session) {
        if (m_accountDefaults == null) {
            m_accountDefaults = new OatsAccountDefaultMap();
        }
        // Offline, every stored entry is dropped first; seeding below may refill the map, but the
        // custom-defaults flag is then left unchanged.
        if (!session.isOnline()) {
            m_accountDefaults.clear();
        }
        boolean initializedFromServer = getConfig().isServerInitialized();
        // Seeding runs only when the server-initialized and custom-defaults flags disagree.
        // Example: server-initialized true, custom false, no server defaults, empty map, online:
        // one entry is seeded per enabled account, then custom is set to true, so the flags agree
        // and the next call skips this block. With server-initialized false and custom true, the
        // final else sets the server-defaults flag instead.
        if (initializedFromServer != getConfig().isCustomDefaults()) {
            if (session.hasServerDefaults()) {
                getConfig().setServerDefaults(true);
            } else if (getConfig().isServerInitialized() && m_accountDefaults.isEmpty()) {

                if (session.getAccountList() != null) {
                    // An empty account list falls back to the session's default account, as does a
                    // missing list below.
                    if (getAccountIds().size() <= 0) {
                        storeAccountDefault(session.getAccount(session.getDefaultAccount()));
                    } else {
                        for (String account : (List<String>) getAccountIds()) {
                            storeAccountDefault(session.getAccount(account));
                        }
                    }
                } else {
                    storeAccountDefault(session.getAccount(session.getDefaultAccount()));
                }

                if (session.isOnline()) {
                    getConfig().setCustomDefaults(getConfig().isServerInitialized());
                }
            } else {
                getConfig().setServerDefaults(true);
            }
        }
        // With an account list, each entry is resolved by account id or else by symbol. An entry
        // whose key matches neither is dropped, and so is any entry for a disabled account or one
        // equal to its account's own default, leaving only overrides. With a list but an empty
        // map, neither branch runs.
        if (session.getAccountList() != null && m_accountDefaults.size() > 0) {

            for (Iterator iter = m_accountDefaults.keySet().iterator(); iter.hasNext();) {
                final String storedName = (String) iter.next();
                AccountConfig account = session.getAccount(storedName);
                if (!getAccountIds().contains(storedName)) {
                    // Seeded entries are keyed by the account's symbol.
                    account = getAccountBySymbol(session, storedName);
                    if (account == null) {
                        iter.remove();
                        continue;
                    }
                }
                if (account != null) {
                    if (isAccountMatch(storedName, account)) {
                        iter.remove();
                    }
                }
            }
            return;
        } else if (session.getAccountList() == null) {
            AccountConfig account = session.getAccount(session.getDefaultAccount());
            String defaultKey = account == null ? session.getDefaultAccountId() : account.getSymbol();
            for (Iterator iter = m_accountDefaults.keySet().iterator(); iter.hasNext();) {
                final String storedName = (String) iter.next();
                if (!AdjustmentSettings.isEqual(storedName, session.getDefaultAccountId())
                        && !AdjustmentSettings.isEqual(storedName, defaultKey)) {
                    iter.remove();
                }
            }
            if (account != null) {
                if (isAccountMatch(defaultKey, account)) {
                    m_accountDefaults.clear();
                }
            }
            return;
        }

    }

    /**
     * Brings the defaults in line with the session (see loadFrom), keeping the description they
     * had before for getOldDefaultsText.
     */
    public void update(AppContext session) {
        // The text is captured before loadFrom seeds or prunes entries, so getOldDefaultsText
        // shows the state from before this update.
        m_oldDefaultsText = getText();
        loadFrom(session);
    }

    /** The description of the defaults before the last update; empty before any update. */
    public String getOldDefaultsText() {
        return m_oldDefaultsText == null ? "" : m_oldDefaultsText;
    }

    /** The defaults as they stand after the last update: this object. */
    public OatsDefault getNewDefaults() {
        return this;
    }

    /**
     * The account-level fields (see describe), then one line per stored account default.
     */
    public String getText() {
        StringBuilder text = new StringBuilder(describe());
        if (m_accountDefaults != null) {
            for (Iterator iter = m_accountDefaults.values().iterator(); iter.hasNext();) {
                text.append('\n').append(((OatsAccountDefault) iter.next()).describe());
            }
        }
        return text.toString();
    }

    /**
     * A disabled account always counts as matching its stored default.
     */
    private boolean isAccountMatch(String storedName, AccountConfig account) {
        if (account.isEnabled()) {
            // True means the stored entry adds nothing over the account's own default, which is
            // why both pruning steps in loadFrom remove it.
            return account.getAccountDefault().matches(m_accountDefaults.getDefault(storedName));
        }
        return true;
    }

    private static AccountConfig getAccountBySymbol(AppContext session, String symbol) {
        // Linear search over account ids: the first account whose symbol equals the key is
        // returned, and null means there is no match.
        for (Object id : getAccountIds()) {
            AccountConfig account = session.getAccount((String) id);
            if (account != null && AdjustmentSettings.isEqual(symbol, account.getSymbol())) {
                return account;
            }
        }
        return null;
    }

    private void storeAccountDefault(AccountConfig account) {
        // Disabled or missing accounts never get a stored default.
        if (account == null || !account.isEnabled()) {
            return;
        }
        // Starts from the account's own default, overrides the seven account-level fields with
        // this object's values, and stores the result under the account symbol.
        OatsAccountDefault accountDefault = account.getAccountDefault().copy();
        accountDefault.setTerminalId(m_terminalID);
        accountDefault.setDepartmentId(m_departmentID);
        accountDefault.setOrigDepartmentId(m_origDepartmentID);
        accountDefault.setAccountType(m_accountType);
        accountDefault.setFirmMpid(m_firmMPID);
        accountDefault.setMemberType(m_memberType);
        accountDefault.setRoutedOrderId(m_routedOrderID);
        m_accountDefaults.put(account.getSymbol(), accountDefault);
    }

    /**
     * Covers only the account-level fields, so a change to the received method, the ECN flag or
     * the two codes does not alter getText.
     */
    public String describe() {
        return
                "OatsConfig: " +
                        "m_accountType [" + m_accountType + "], " +
                        "m_memberType [" + m_memberType + "], " +
                        "m_terminalID [" + m_terminalID + "], " +
                        "m_departmentID [" + m_departmentID + "], " +
                        "m_origDepartmentID [" + m_origDepartmentID + "], " +
                        "m_firmMPID [" + m_firmMPID + "] " +
                        "m_routedOrderID [" + m_routedOrderID+ "] ";
    }
}
