package belvalio;

import ji18n.Language;

import jutils.AdjustmentSettings;

public class SettingsParseException extends Exception
{
    private SettingsParseException( String p_message, Throwable p_cause)
    {
        super( p_message, p_cause);
    }

    // don't make this public c'tor to make sure people have to call a create method
    // which does some some error message formatting
    static public SettingsParseException create( String p_settingsName, Throwable p_cause)
    {
        // p_cause must be non-null, because its message fills the localized
        // "error_parsing_settings" text together with the settings name.
        return new SettingsParseException( 
            AdjustmentSettings.format( 
                Language.getText( "error_parsing_settings"), 
                    p_settingsName, 
                        p_cause.getMessage()), 
            p_cause);
    }
}
