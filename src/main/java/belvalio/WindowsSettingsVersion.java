/*
 * Keeps a saved-settings version as two ints that are compared part by part, with a single number
 * that orders versions and a "major.minor" text form.
 */
package belvalio;

import mivalia.DontObfuscate;

/**
 * A major.minor version of saved settings. The number form, major * 100 + minor, orders versions.
 */
public class WindowsSettingsVersion implements DontObfuscate
{
    private int m_majorValue;
    private int m_minorValue;

    /**
     * With no arguments the version is 0.0, whose number is 0.
     */
    public WindowsSettingsVersion() { this( 0, 0); }

    public WindowsSettingsVersion( int p_majorValue, int p_minorValue)
    {
        m_majorValue = p_majorValue;
        m_minorValue = p_minorValue;
    }

    public int getMajorValue() { return m_majorValue; }

    public int getMinorValue() { return m_minorValue; }

    /** @return major * 100 + minor, so 10.19 gives 1019 */
    public int getNumber() { return m_majorValue * 100 + m_minorValue; }

    public String getXmlTag() { return "WindowsSettingsVersion"; }

    @Override
    public boolean equals( Object obj)
    {
        return obj instanceof WindowsSettingsVersion
            && ((WindowsSettingsVersion) obj).m_majorValue == m_majorValue
            && ((WindowsSettingsVersion) obj).m_minorValue == m_minorValue;
    }

    /**
     * Equal versions have equal numbers, so this agrees with equals; the number orders versions
     * only while minor stays below 100, since 1.100 and 2.0 both give 200.
     */
    @Override
    public int hashCode() { return getNumber(); }

    /**
     * The minor part is not padded, so (10, 5) prints "10.5" and numbers 1005.
     */
    @Override
    public String toString() { return m_majorValue + "." + m_minorValue; }
}
