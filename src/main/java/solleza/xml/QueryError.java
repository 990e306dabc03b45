/*
 * Holds the id, numeric code and message of one error; toString gives "code: message", so code 5
 * with message "x" reads "5: x".
 */
package solleza.xml;

import mivalia.DontObfuscate;

/**
 * An error the historical data service returned for a request.
 */
public class QueryError implements DontObfuscate {
    private String m_id;
    private int m_code;
    private String m_message;

    /**
     * Leaves the id and message null and the code 0.
     */
    public QueryError() {
    }

    public QueryError(String id, int code, String message) {
        m_id = id;
        m_code = code;
        m_message = message;
    }

    public String getId() {
        return m_id;
    }

    public int getCode() {
        return m_code;
    }

    public String getMessage() {
        return m_message;
    }

    @Override
    public String toString() {
        return m_code + ": " + m_message;
    }
}
