/*
 * Holds the result of a scan: an id, error and warning texts, the scan time as a string, and the
 * contracts. Errors and warnings count as present only when `AdjustmentSettings.isNotEmpty`
 * accepts the text, so callers can test them without checking for null first.
 */
package scanner;

import jutils.AdjustmentSettings;

public class ScanResponse implements mivalia.DontObfuscate {

    private java.lang.String m_id;
    private java.lang.String m_errorText;
    private java.lang.String m_warningText;
    private java.lang.String m_scanTime;
    private Contracts m_contracts;

    public ScanResponse() {
    }

    public java.lang.String getId() {
        return m_id;
    }

    public java.lang.String getErrorText() {
        return m_errorText;
    }

    public java.lang.String getWarningText() {
        return m_warningText;
    }

    public java.lang.String getScanTime() {
        return m_scanTime;
    }

    public Contracts getContracts() {
        return m_contracts;
    }

    public boolean hasErrorText() {
        return AdjustmentSettings.isNotEmpty(m_errorText);
    }

    public boolean hasWarningText() {
        return AdjustmentSettings.isNotEmpty(m_warningText);
    }

}
