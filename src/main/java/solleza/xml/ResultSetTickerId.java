package solleza.xml;

import mivalia.DontObfuscate;

/**
 * The answer to a request for live bars: the ticker id the bars will come under.
 */
public class ResultSetTickerId implements DontObfuscate {
    private String m_id;
    private String m_requestId;
    private int m_tickerId;

    public ResultSetTickerId() {
    }

    public ResultSetTickerId(String id, String requestId, int tickerId) {
        m_id = id;
        m_requestId = requestId;
        m_tickerId = tickerId;
    }

    public String getId() {
        return m_id;
    }

    public String getRequestId() {
        return m_requestId;
    }

    public int getTickerId() {
        return m_tickerId;
    }

    @Override
    public String toString() {
        return "ResultSetTickerId[" + m_id + ", " + m_requestId + ", " + m_tickerId + "]";
    }
}
