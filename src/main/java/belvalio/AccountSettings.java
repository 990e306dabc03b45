package belvalio;

import jutils.ArString;

import mivalia.DontObfuscate;

/**
 * Persisted account settings: the account names that the account selectors store, and whether
 * account values are shown in the base currency.
 */
public class AccountSettings implements DontObfuscate {
    private ArString m_accountNames;

    private boolean m_showInBase;

    /** @return the stored account names; the list itself, which callers refill */
    public ArString getAccountNames() {
        return m_accountNames;
    }

    /** @return true when the account columns show their values in the base currency */
    public boolean isShowInBase() {
        return m_showInBase;
    }

    public void setShowInBase(boolean showInBase) {
        m_showInBase = showInBase;
    }

    /** A file without account names gets an empty list. */
    public void initDefaults() {
        if (m_accountNames == null) {
            m_accountNames = new ArString();
        }
    }
}
