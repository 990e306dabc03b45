package belvalio;

import jfix.LogonMessage;

/**
 * Represents the version of the windows related settings in the app.
 */
public class SettingsVersion extends WindowsSettingsVersion
{
    public SettingsVersion() { this( 0, 0); }

    public SettingsVersion( int p_majorValue, int p_minorValue) { super( p_majorValue, p_minorValue); }

    /**
     * Uses the current version constants. The no-argument constructor gives version 0.0 instead.
     */
    public static SettingsVersion createDefault() { return new SettingsVersion( LogonMessage.SETTINGS_MAJOR_VERSION, LogonMessage.SETTINGS_MINOR_VERSION); }

    @Override
    public String getXmlTag() { return "SettingsVersion"; }
}
