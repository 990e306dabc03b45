/*
 * A scanner unsubscription request carrying an id plus a token string, an instrument-type resolver
 * and a label. Its type is always SCANNER and its sort index is always -1. The token string is
 * turned into a list only when `getTokenList` is called. `copy` builds a new instance holding the
 * same field values, so the resolver reference is shared. The three transient fields are left out
 * of Java serialization, and only `m_id` is kept.
 */
package scanner;

import jutils.AdjustmentSettings;

/**
 * Repräsentation für eine Scan-Abmeldung.
 */
public class ScanDesubscription implements solleza.xml.QueryRequest, mivalia.DontObfuscate {

    private java.lang.String m_id;

    private transient java.lang.String tokens = null;
    private transient jfix.InstrumentType resolver = null;
    private transient java.lang.String label;

    public void setId(final java.lang.String id) {
        m_id = id;
    }

    public void setTokens(final java.lang.String tokens) {
        this.tokens = tokens;
    }

    public void setResolver(final jfix.InstrumentType resolver) {
        this.resolver = resolver;
    }

    public void setLabel(final java.lang.String label) {
        this.label = label;
    }

    public ScanDesubscription() {
    }

    public java.lang.String getId() {
        return m_id;
    }

    public jconnection.service.ServiceType getType() {
        return jconnection.service.ServiceType.SCANNER;
    }

    public jfix.InstrumentType getResolver() {
        return resolver;
    }

    public java.lang.String getLabel() {
        return label;
    }

    public int getSortIndex() {
        return -1;
    }

    /**
     * Tokens default to null until `setTokens` is called, and the value is handed to
     * `AdjustmentSettings.toList` as it is.
     */
    public java.util.List getTokenList() {
        return AdjustmentSettings.toList(tokens);
    }

    public solleza.xml.QueryRequest copy() {
        final ScanDesubscription copy = new ScanDesubscription();
        copy.m_id = m_id;
        copy.tokens = tokens;
        copy.resolver = resolver;
        copy.label = label;
        return copy;
    }

}
