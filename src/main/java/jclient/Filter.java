package jclient;

/**
 * The filter interface.
 * Sessions are filtered based on their compliance
 * with a set of attributes.
 */
interface Filter
{
    /**
     * Checks if the specified session matches.
     *
     * @param session session to be evaluated
     * @return {@code true} if the session matches.
     */
    boolean matches(Session session);
}
