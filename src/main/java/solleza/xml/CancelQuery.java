/*
 * Describes the cancellation of a query. Equality and the hash depend only on the id, while the
 * key, count, instrument type and label are carried along for the QueryRequest interface and
 * passed on by copy.
 */
package solleza.xml;

import java.util.ArrayList;
import java.util.List;

import jconnection.service.ConnectionType;

import jfix.InstrumentType;

import mivalia.DontObfuscate;

public class CancelQuery implements QueryRequest, DontObfuscate {

    private String  m_id = null;
    private transient String queryKey;
    private transient InstrumentType secType;
    private transient String label;
    private transient int count;

    public String getId()  {
        return m_id;
    }

    public String getQueryKey() {
        return queryKey;
    }

    /**
     * The depth is the count given to the constructor.
     */
    public int getDepth() {
        return count;
    }

    public void setId(String id) {
        m_id = id;
    }

    private CancelQuery() {

    }

    public CancelQuery(String id, String queryKey, int count, InstrumentType secType, String label) {
        this.m_id = id;
        this.queryKey = queryKey;
        this.count = count;
        this.secType = secType;
        this.label = label;

    }

    public String getIdentifier() {
        return m_id;
    }

    /**
     * A cancellation always uses the standard connection, whatever range the cancelled query had.
     */
    public ConnectionType getConnectionType() {
        return ConnectionType.STANDARD;
    }

    public InstrumentType getSecType() {
        return secType;
    }

    public String getCurrency() {
        return label;
    }

    /**
     * Returns a new list that holds only the query key.
     */
    public List asList() {
        List asList = new ArrayList();
        asList.add(queryKey);
        return asList;
    }

    public boolean equals(Object obj) {
        return obj instanceof CancelQuery && m_id.equals(((CancelQuery)obj).m_id);
    }

    public int hashCode() {
        return m_id == null ? 0 : m_id.hashCode();
    }

    public String toString() {
        return getId();
    }

    public QueryRequest copy() {
        return new CancelQuery(m_id, queryKey, count, secType, label);
    }
}
