package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted system settings: exit warning, safety checks, RFQ timeout, socket buffer sizes and the
 * last bulletin read.
 */
public class SystemSettings implements DontObfuscate {
    /** Seconds an RFQ waits for quotes when no value was saved. */
    public static final int DEFAULT_RFQ_TIMEOUT = 30;

    public boolean m_warnOnExit = true;
    public boolean m_safety = true;
    public int m_rfqTimeout;
    public String m_lastReadTime;
    public int m_lastReadNumber;
    /** 0 leaves the socket at the system's buffer size. */
    public int m_ccpSocketBufferSizes;
    public int m_apiSocketBufferSizes;

    private String m_systemValue;

    public String getSystemValue() {
        return m_systemValue;
    }

    public void setSystemValue(String systemValue) {
        m_systemValue = systemValue;
    }

    /**
     * Fills values that a loaded file left unset; loaded values stay.
     */
    public void initDefaults() {
        if (m_rfqTimeout <= 0) {
            m_rfqTimeout = DEFAULT_RFQ_TIMEOUT;
        }
        if (m_lastReadTime == null) {
            m_lastReadTime = "";
        }
        if (m_ccpSocketBufferSizes < 0) {
            m_ccpSocketBufferSizes = 0;
        }
        if (m_apiSocketBufferSizes < 0) {
            m_apiSocketBufferSizes = 0;
        }
    }
}
