package jclient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;

import jfa.FAController$FAData;
import jfa.RandomAccessMap;
import jfa.allocations.AllocationParams;
import jalrotor.AccountListener;
import jalrotor.AccountOrGroup;
import jfix.AccountList;
import jutils.ValueMatcher;
import trader.account.ValueListener;

/**
 * The accounts of the session as the trading windows use them: the accounts the user trades in
 * (the session's account list), the advisor's groups and allocation profiles and the default
 * allocation (the session's FA data), and the listeners that follow their changes.
 */
public class AccountManager {

    private final AppContext context;
    private final AccountListeners listeners = new AccountListeners();
    private final Notifier notifier = new Notifier();

    /** The FA data listener that forwards to each account listener, by account listener. */
    private final Map accountListeners = new HashMap();

    public AccountManager(AppContext context) {
        this.context = context;
    }

    private FAController$FAData data() {
        return context.getFAController().getData();
    }

    /** The accounts to show, in list order. */
    public List getAccountList() {
        return context.getAccountList().getDisplayAccounts();
    }

    /** Whether the accounts of the session have arrived. */
    public boolean isReady() {
        return !context.getAccountList().getAccounts().isEmpty();
    }

    /** The summary of the account the account window shows; null before one came. */
    public trader.account.AccountSummary getSummary() {
        return context.getSummary();
    }

    /** What tells each data listener, by data listener. */
    private final Map dataListeners = new HashMap();

    /**
     * The listener hears (onData, with no instruments) of each change of the account the window
     * shows: a new summary, and each currency position of it that changes or is cleared.
     */
    public synchronized void addDataListener(trader.common.data.DataListener listener) {
        if (dataListeners.containsKey(listener)) {
            return;
        }
        SummaryForward forward = new SummaryForward(listener);
        dataListeners.put(listener, forward);
        context.getControlFlags().addListener(forward);
        forward.attach();
    }

    public synchronized void removeDataListener(trader.common.data.DataListener listener) {
        SummaryForward forward = (SummaryForward) dataListeners.remove(listener);
        if (forward != null) {
            context.getControlFlags().removeListener(forward);
            forward.detach();
        }
    }

    /** Tells a data listener of the account shown, following the summary as the window replaces it. */
    private class SummaryForward implements trader.common.data.DataChangeListener, trader.common.data.BaseCurrencyListener {
        private final trader.common.data.DataListener listener;
        private trader.account.AccountSummary summary;

        SummaryForward(trader.common.data.DataListener listener) {
            this.listener = listener;
        }

        void attach() {
            summary = getSummary();
            if (summary != null) {
                summary.addListener(jalrotor.AccountType2.DEFAULT, this);
            }
        }

        void detach() {
            if (summary != null) {
                summary.removeListener(jalrotor.AccountType2.DEFAULT, this);
            }
            summary = null;
        }

        public void dataChanged() {
            if (getSummary() != summary) {
                detach();
                attach();
            }
            tell();
        }

        public void positionUpdated(jalrotor.CurrencyPosition position) {
            tell();
        }

        public void positionsCleared() {
            tell();
        }

        private void tell() {
            listener.onData(new Instrument2[0]);
        }
    }

    private final PositionFormatter positionFormatter = new PositionFormatter();

    /** Writes the position of an execution's account in its contract. */
    public PositionFormatter getPositionFormatter() {
        return positionFormatter;
    }

    /** Writes the position of an execution's account in its contract, with grouped thousands; "" while it is not known. */
    public class PositionFormatter {
        public String format(talrenex.Execution execution) {
            double position = context.getPositions().find(execution.getAccount(), execution.getCount()).getValue();
            return position == Double.MAX_VALUE ? "" : new java.text.DecimalFormat("#,##0.####").format(position);
        }
    }

    private final OmsProfile omsProfile = new OmsProfile();

    /**
     * What the order management system lets the blotter do with the tickets of the accounts: its
     * cancel mode (0 or 1 lets it cancel), none (-1) until the system gave one.
     */
    public static class OmsProfile {
        private volatile int cancelMode = -1;

        public boolean hasCancelMode() { return cancelMode >= 0; }
        public int getCancelMode() { return cancelMode; }
        public void setCancelMode(int mode) { cancelMode = mode; }
    }

    /** The account of the name, as the allocations read its positions. */
    public Account findAccount(String name) {
        return new Account(name);
    }

    /** An account of the session, as the allocations read its positions. */
    public class Account {
        private final String name;

        public Account(String name) {
            this.name = name;
        }

        public String getName() { return name; }

        /** The account's tickets come through the order management system: the session's blotter takes its orders. */
        public boolean isOms() { return context.getFeatureFlags().isForceBlotter(); }

        /** The account's profile at the order management system. */
        public OmsProfile getOmsProfile() { return omsProfile; }

        /** The account's position in the contract (opening and today's trades); Double.MAX_VALUE without one. */
        public double getValue(Instrument2 instrument) {
            return context.getPositions().find(name, instrument.getConid()).getValue();
        }
    }

    /**
     * The size of an order that a percent change allocation gives the group (all accounts where
     * it is null): each account of it takes the fraction (-0.5 for "-50") of the order's quantity,
     * rounded; nothing where the fraction's sign does not match the order's side.
     */
    public int allocate(jfa.groups.Group group, int quantity, boolean matchesSide, double fraction) {
        if (!matchesSide) {
            return 0;
        }
        int accounts = group != null ? group.getMembers().size() : context.getAccountList().getAccountNames().size();
        return accounts * (int) Math.round(Math.abs(fraction) * quantity);
    }

    /** Whether the account is one of the session's. */
    public boolean isAllowed(String account) {
        return account != null && context.getAccountList().hasAccount(account);
    }

    public boolean isAllocationAccount(String account) {
        return AccountList.isAllocationAccount(account);
    }

    /** The currency the account's base values are in. */
    public String getBaseCurrency() {
        return context.getUser().getBaseCurrency();
    }

    /** The allocation an order without an account takes. */
    public AllocationParams getDefaultAllocation() {
        return data().getAllocationParams();
    }

    /** The defaults that orders without an account of their own take. */
    public Defaults getDefaults() {
        return new Defaults();
    }

    /** The defaults of the advisor's orders: the allocation of an order without an account. */
    public class Defaults {
        public AllocationParams getAllocation() {
            return getDefaultAllocation();
        }
    }

    /**
     * Fills the params for the name: a group of the advisor allocates to the group, a profile of
     * the advisor by the profile, and any other name is an account of its own.
     */
    public void loadParams(String name, AllocationParams params) {
        if (isGroupName(name)) {
            params.setGroup(name);
        } else if (getProfiles().containsKey(name)) {
            params.setProfile(name);
        } else {
            params.setAccount(name);
        }
    }

    /** Whether the name is that of one of the advisor's account groups. */
    public boolean isGroupName(String name) {
        return getGroups().containsKey(name);
    }

    /** The advisor's account groups, by name. */
    public RandomAccessMap getGroups() {
        return data().getGroups();
    }

    /** The advisor's allocation profiles, by name. */
    public RandomAccessMap getProfiles() {
        return data().getProfiles();
    }

    /** The listeners of the accounts (their aliases), the groups and the profiles. */
    public AccountListeners getListenerRegistry() {
        return listeners;
    }

    /** The listeners told when the advisor's groups or profiles change (as they arrive). */
    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * Fills the combo with the accounts and then the groups whose names the matcher accepts (all
     * of them without a matcher); the selection is kept where the combo still holds it.
     */
    public void fillAccounts(JComboBox combo, ValueMatcher matcher) {
        Object selected = combo.getSelectedItem();
        combo.removeAllItems();
        List accounts = getAccountList();
        for (int i = 0; i < accounts.size(); i++) {
            String account = String.valueOf(accounts.get(i));
            if (matcher == null || matcher.matches(account)) {
                combo.addItem(account);
            }
        }
        RandomAccessMap groups = getGroups();
        for (int i = 0; i < groups.size(); i++) {
            String group = groups.keyAt(i);
            if (matcher == null || matcher.matches(group)) {
                combo.addItem(group);
            }
        }
        if (selected != null) {
            combo.setSelectedItem(selected);
        }
    }

    /**
     * Fills the combo with the accounts and groups and selects the value; the combo takes typed
     * text where editable (a sender sub id that the contract's exchange lets the user type).
     */
    public void fillAccounts(JComboBox combo, Object selected, boolean editable) {
        fillAccounts(combo, (ValueMatcher) null);
        combo.setEditable(editable);
        combo.setSelectedItem(selected);
    }

    /** Fills the combo with the exchanges; the selection is kept where the combo still holds it. */
    public void fillExchanges(JComboBox combo, List exchanges) {
        Object selected = combo.getSelectedItem();
        combo.removeAllItems();
        for (int i = 0; i < exchanges.size(); i++) {
            combo.addItem(exchanges.get(i));
        }
        if (selected != null) {
            combo.setSelectedItem(selected);
        }
    }

    /**
     * The listener is told of the session's accounts and the advisor's groups each time the FA
     * data's aliases or groups change. A listener added twice is registered once.
     */
    public void addListener(final AccountListener listener) {
        synchronized (accountListeners) {
            if (listener == null || accountListeners.containsKey(listener)) {
                return;
            }
            ValueListener forward = new ValueListener() {
                public void valueChanged() {
                    listener.onAccountsUpdated(getAccountsAndGroups());
                }
            };
            accountListeners.put(listener, forward);
            data().addAliasesListener(forward);
            data().addGroupsListener(forward);
        }
    }

    public void removeListener(AccountListener listener) {
        ValueListener forward;
        synchronized (accountListeners) {
            forward = (ValueListener) accountListeners.remove(listener);
        }
        if (forward != null) {
            data().removeAliasesListener(forward);
            data().removeGroupsListener(forward);
        }
    }

    /** The selector's list follows the session's accounts and the advisor's groups as they change. */
    public void addSelector(final jalrotor.AccountSelector selector) {
        synchronized (accountListeners) {
            if (selector == null || accountListeners.containsKey(selector)) {
                return;
            }
            ValueListener forward = new ValueListener() {
                public void valueChanged() {
                    selector.refreshList();
                }
            };
            accountListeners.put(selector, forward);
            data().addAliasesListener(forward);
            data().addGroupsListener(forward);
        }
    }

    public void removeSelector(jalrotor.AccountSelector selector) {
        ValueListener forward;
        synchronized (accountListeners) {
            forward = (ValueListener) accountListeners.remove(selector);
        }
        if (forward != null) {
            data().removeAliasesListener(forward);
            data().removeGroupsListener(forward);
        }
    }

    /** The accounts to show, then the advisor's groups. */
    private AccountOrGroup[] getAccountsAndGroups() {
        List accounts = getAccountList();
        RandomAccessMap groups = getGroups();
        AccountOrGroup[] all = new AccountOrGroup[accounts.size() + groups.size()];
        for (int i = 0; i < accounts.size(); i++) {
            all[i] = new AccountOrGroup(String.valueOf(accounts.get(i)), false);
        }
        for (int i = 0; i < groups.size(); i++) {
            all[accounts.size() + i] = new AccountOrGroup(groups.keyAt(i), true);
        }
        return all;
    }

    /**
     * Registers the listeners of the session's accounts, groups and profiles with the FA data,
     * which tells them when its aliases, groups or profiles change.
     */
    public class AccountListeners {

        public void addAccountListener(ValueListener listener) {
            data().addAliasesListener(listener);
        }

        public void removeAccountListener(ValueListener listener) {
            data().removeAliasesListener(listener);
        }

        public void addGroupListener(ValueListener listener) {
            data().addGroupsListener(listener);
        }

        public void removeGroupListener(ValueListener listener) {
            data().removeGroupsListener(listener);
        }

        public void addProfileListener(ValueListener listener) {
            data().addProfilesListener(listener);
        }

        public void removeProfileListener(ValueListener listener) {
            data().removeProfilesListener(listener);
        }
    }

    /** Tells its listeners of each change of the FA data's groups and profiles. */
    public class Notifier {

        public void addListener(ValueListener listener) {
            data().addValueListener(listener);
        }

        public void removeListener(ValueListener listener) {
            data().removeValueListener(listener);
        }
    }
}
