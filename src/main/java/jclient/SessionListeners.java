package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jalrotor.AccountInfo;
import jalrotor.AccountType2;
import jalrotor.AccountValue;
import jalrotor.CurrencyPosition;
import jalrotor.AccountDataListener;

import trader.common.RowListener;

/**
 * The session's listeners of account data (the account windows) and of row types (the rows of
 * the tables). It is itself a listener of both kinds: what it is told, it tells each listener
 * registered, in the order they came.
 */
public class SessionListeners implements AccountDataListener, RowTypeListener {

    private final List accountListeners = new ArrayList();
    private final List rowTypeListeners = new ArrayList();

    public synchronized void addListener(AccountDataListener listener) {
        if (!accountListeners.contains(listener)) {
            accountListeners.add(listener);
        }
    }

    public synchronized void removeListener(AccountDataListener listener) {
        accountListeners.remove(listener);
    }

    /**
     * Keeps the row's listener among the row-type listeners until the row is disposed: the
     * returned row listener, told onRowDisposed, takes it out again.
     */
    public synchronized RowListener register(final RowTypeListener listener) {
        rowTypeListeners.add(listener);
        return new RowListener(null) {
            public void onRowDisposed() {
                synchronized (SessionListeners.this) {
                    rowTypeListeners.remove(listener);
                }
            }
        };
    }

    private synchronized AccountDataListener[] accountListeners() {
        return (AccountDataListener[]) accountListeners.toArray(new AccountDataListener[accountListeners.size()]);
    }

    public void onReset(AccountInfo info) {
        AccountDataListener[] ls = accountListeners();
        for (int i = 0; i < ls.length; i++) {
            ls[i].onReset(info);
        }
    }

    public void updateAccountValue(AccountValue newData, boolean canCreate) {
        AccountDataListener[] ls = accountListeners();
        for (int i = 0; i < ls.length; i++) {
            ls[i].updateAccountValue(newData, canCreate);
        }
    }

    public void onAccountValues(AccountValue[] values) {
        AccountDataListener[] ls = accountListeners();
        for (int i = 0; i < ls.length; i++) {
            ls[i].onAccountValues(values);
        }
    }

    public void updatePosition(CurrencyPosition pos, AccountType2 positionType) {
        AccountDataListener[] ls = accountListeners();
        for (int i = 0; i < ls.length; i++) {
            ls[i].updatePosition(pos, positionType);
        }
    }

    public void onRowType(jfix.InstrumentType type) {
        Object[] ls;
        synchronized (this) {
            ls = rowTypeListeners.toArray();
        }
        for (int i = 0; i < ls.length; i++) {
            ((RowTypeListener) ls[i]).onRowType(type);
        }
    }
}
