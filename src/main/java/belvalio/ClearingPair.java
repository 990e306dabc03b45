/*
 * Holds two account strings with plain getters and setters; the empty constructor leaves both null
 * until the setters fill them.
 */
package belvalio;

import mivalia.DontObfuscate;

/**
 * A persisted pair of an account and the clearing account its orders use.
 */
public class ClearingPair implements DontObfuscate {
    private String m_account;
    private String m_clearingAccount;

    /**
     * Both fields stay null until set, so callers must allow a null account or clearing account.
     */
    public ClearingPair() {
    }

    public ClearingPair(String account, String clearingAccount) {
        m_account = account;
        m_clearingAccount = clearingAccount;
    }

    public String getAccount() {
        return m_account;
    }

    public void setAccount(String account) {
        m_account = account;
    }

    public String getClearingAccount() {
        return m_clearingAccount;
    }

    public void setClearingAccount(String clearingAccount) {
        m_clearingAccount = clearingAccount;
    }

    @Override
    public String toString() {
        // Joins the two with an arrow, so "A1" and "C9" give "A1->C9", and unset fields show as
        // "null->null".
        return m_account + "->" + m_clearingAccount;
    }
}
