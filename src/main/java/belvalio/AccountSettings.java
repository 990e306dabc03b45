package belvalio;

import jutils.ArString;

import mivalia.DontObfuscate;

/**
 * Persisted account settings: the account names that the account selectors store.
 */
public class AccountSettings implements DontObfuscate {
    private ArString m_accountNames;

    /** @return the stored account names; the list itself, which callers refill */
    public ArString getAccountNames() {
        return m_accountNames;
    }

    /** A file without account names gets an empty list. */
    public void initDefaults() {
        if (m_accountNames == null) {
            m_accountNames = new ArString();
        }
    }
}
