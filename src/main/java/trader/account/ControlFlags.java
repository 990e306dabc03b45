package trader.account;

import java.util.ArrayList;
import java.util.List;

import brabeto.ExpandRequest;

import jalrotor.CurrencyPosition;

import jutils.AdjustmentSettings;

import trader.common.data.DataChangeListener;

/**
 * The controls of the account window that the other account views follow: the account shown
 * (none: all accounts) and its summary, the currency in which values are shown (none: each in its
 * own), whether the tables keep a sort of their own, the account that positions are transferred
 * to, and whether positions may be closed. The listeners hear of each change.
 */
public class ControlFlags {

    private final List listeners = new ArrayList();
    private String account;
    private AccountSummary summary;
    private CurrencyPosition currency;
    private boolean savedSort;
    private String transferTarget;
    private boolean closeAllowed;

    public String getAccount() {
        return account;
    }

    /** The account shown; null or empty for all accounts. */
    public void setAccount(String account) {
        this.account = account;
        fireChanged();
    }

    /** Whether a position of the source's account is one of the accounts shown. */
    public boolean matchesAccount(ExpandRequest source) {
        if (AdjustmentSettings.isEmpty(account)) {
            return true;
        }
        return source != null && AdjustmentSettings.isEqual(account, source.getAccountName());
    }

    /** The summary of the account shown, made on first use; the session's account data fill it. */
    public synchronized AccountSummary getSummary() {
        if (summary == null) {
            summary = new AccountSummary();
        }
        return summary;
    }

    public void setSummary(AccountSummary summary) {
        this.summary = summary;
        fireChanged();
    }

    /** Whether values are shown in one chosen currency. */
    public boolean isBaseCurrencySet() {
        return currency != null;
    }

    /** The currency chosen for the values; null when each value keeps its own. */
    public CurrencyPosition getBaseSettings() {
        return currency;
    }

    public CurrencyPosition getCurrencyPosition() {
        return currency;
    }

    public void setCurrencyPosition(CurrencyPosition currency) {
        this.currency = currency;
        fireChanged();
    }

    /** Whether the tables keep the sort they saved rather than following these controls. */
    public boolean hasSavedSort() {
        return savedSort;
    }

    public void setSavedSort(boolean savedSort) {
        this.savedSort = savedSort;
        fireChanged();
    }

    /** The account that positions are transferred to; null while no transfer is offered. */
    public String getTransferTarget() {
        return transferTarget;
    }

    public void setTransferTarget(String transferTarget) {
        this.transferTarget = transferTarget;
        fireChanged();
    }

    /** Whether positions may be closed from the account views. */
    public boolean isAllowedFlag() {
        return closeAllowed;
    }

    public void setAllowedFlag(boolean allowed) {
        this.closeAllowed = allowed;
        fireChanged();
    }

    public synchronized void addListener(DataChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(DataChangeListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        Object[] targets;
        synchronized (this) {
            targets = listeners.toArray();
        }
        for (int i = 0; i < targets.length; i++) {
            ((DataChangeListener) targets[i]).dataChanged();
        }
    }
}
