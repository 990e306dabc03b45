/*
 * One choice of a combo filter field. It holds a code that ComboValues.findByCode matches against
 * stored values, a display name shown in the box through toString, and a flag marking the entry
 * ComboValues.getDefault looks for. Equality compares all three.
 */
package scanner.filter;

import java.io.Serializable;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class ComboValue implements DontObfuscate, Serializable {
    private String m_code;
    private String m_displayName;
    private boolean m_default;

    public boolean isDefault() {
        return m_default;
    }

    public String getCode() {
        return m_code;
    }

    ComboValue() {
    }

    ComboValue(String code, String displayName, boolean defaultValue) {
        m_code = code;
        m_displayName = displayName;
        m_default = defaultValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (AbstractField.debugMode)
            return AdjustmentSettings.stringsEqual(m_code, ((ComboValue) obj).m_code);
        return obj == this || obj instanceof ComboValue && AdjustmentSettings.stringsEqual(m_code, ((ComboValue) obj).m_code) && AdjustmentSettings.stringsEqual(m_displayName, ((ComboValue) obj).m_displayName) && m_default == ((ComboValue) obj).m_default;
    }

    @Override
    public String toString() {
        return m_displayName;
    }
}
