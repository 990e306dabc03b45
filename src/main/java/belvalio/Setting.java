package belvalio;

/**
 * One value of the ini file, named by section and key, with the default that stands when the file
 * does not hold it.
 */
public class Setting {
    private final IniFile m_ini;
    private final String m_section;
    private final String m_key;
    private final String m_default;

    public Setting(IniFile ini, String section, String key, String defaultValue) {
        m_ini = ini;
        m_section = section;
        m_key = key;
        m_default = defaultValue;
    }

    public Setting(IniFile ini, String section, String key, boolean defaultValue) {
        this(ini, section, key, String.valueOf(defaultValue));
    }

    public Setting(IniFile ini, String section, String key, int defaultValue) {
        this(ini, section, key, String.valueOf(defaultValue));
    }

    /** @return the value in the file, or the default when the file does not hold it */
    public String getValue() {
        String value = m_ini == null ? null : m_ini.getValue(m_section, m_key);
        return value == null ? m_default : value;
    }

    public String getString() {
        return getValue();
    }

    /** "true" in any case and "1" count as true. */
    public boolean getBoolean() {
        String value = getValue();
        if (value == null) {
            return false;
        }
        value = value.trim();
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** A value that is no number gives the default, or 0 when that is no number either. */
    public int getInt() {
        try {
            return Integer.parseInt(getValue().trim());
        } catch (RuntimeException e) {
            try {
                return Integer.parseInt(m_default.trim());
            } catch (RuntimeException e2) {
                return 0;
            }
        }
    }

    /** Sets the value in the ini file held in memory; the caller saves the file. */
    public void setValue(String value) {
        m_ini.setValue(m_section, m_key, value);
    }
}
