package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the API connections: DDE, socket clients and their port, and how open
 * orders are passed on.
 */
public class ApiSettings implements DontObfuscate {
    public boolean m_dde;
    public boolean m_socketClient;
    public int m_port;
    public boolean m_autoOpenOrdDonwload = true;
    public boolean m_fireOpenOrderToAPIOnModify;
}
