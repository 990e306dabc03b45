package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the trade export: the column set and the optional ID and volatility link
 * columns. It is linked to the system settings it was created with.
 */
public class ExportSettings implements IExportSettings, DontObfuscate {
    private ExportType m_exportType;
    private boolean m_idEnabled;
    private boolean m_volLinkEnabled;

    private transient SystemSettings m_systemSettings;

    public ExportType getExportType() {
        return m_exportType;
    }

    public void setExportType(ExportType exportType) {
        m_exportType = exportType;
    }

    public boolean isIdEnabled() {
        return m_idEnabled;
    }

    public void setIdEnabled(boolean enabled) {
        m_idEnabled = enabled;
    }

    public boolean isVolLinkEnabled() {
        return m_volLinkEnabled;
    }

    public void setVolLinkEnabled(boolean enabled) {
        m_volLinkEnabled = enabled;
    }

    public SystemSettings getSystemSettings() {
        return m_systemSettings;
    }

    public void setSystemSettings(SystemSettings systemSettings) {
        m_systemSettings = systemSettings;
    }

    /** A file without an export type exports the default columns. */
    public void initDefaults() {
        if (m_exportType == null) {
            m_exportType = ExportType.DEFAULT;
        }
    }
}
