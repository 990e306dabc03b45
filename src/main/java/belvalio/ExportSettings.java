package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the trade export: the column set, the optional ID and volatility link
 * columns, and when the timed export runs. It is linked to the system settings it was created with.
 */
public class ExportSettings implements IExportSettings, DontObfuscate {
    private ExportType m_exportType;
    private boolean m_idEnabled;
    private boolean m_volLinkEnabled;
    private String m_autoStartTime = "";
    private String m_autoStopTime = "";
    private int m_autoIntervalMinutes = 5;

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

    /** The time of day (HH:MM) the timed export starts; blank for none. */
    public String startTime() {
        return m_autoStartTime;
    }

    /** The time of day (HH:MM) the timed export stops; blank for none. */
    public String stopTime() {
        return m_autoStopTime;
    }

    /** The minutes between two timed exports. */
    public int intervalMinutes() {
        return m_autoIntervalMinutes;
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
