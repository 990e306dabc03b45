package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted limits of the session's views: above how many accounts the execution statistics are
 * no longer kept per account.
 */
public class LimitSettings implements DontObfuscate {
    /** The account count that stands until the file holds another. */
    public static final int DEFAULT_MAX_ACCOUNTS = 100;

    private int m_maxAccounts;

    /** @return the most accounts whose execution statistics are kept one by one */
    public int getMaxAccounts() {
        return m_maxAccounts > 0 ? m_maxAccounts : DEFAULT_MAX_ACCOUNTS;
    }
}
