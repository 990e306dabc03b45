package belvalio;

import jutils.ArString;

import mivalia.DontObfuscate;

/**
 * A persisted list of account codes that are not tied to the account list of the session, such as
 * the accounts a selector offers.
 */
public class ListOfLooseAccts implements DontObfuscate {
    private ArString m_accounts = new ArString();

    /** @return the account codes in order; the list itself, not a copy */
    public ArString getAccounts() {
        if (m_accounts == null) {
            m_accounts = new ArString();
        }
        return m_accounts;
    }

    public void setAccounts(ArString accounts) {
        m_accounts = accounts;
    }
}
