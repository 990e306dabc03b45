package trader.common;

/**
 * A window that applies the display settings again when they change.
 */
public interface DisplaySettingsListener
{
    void applySettings();
}
