package trader.common.hotkey;

/**
 * The outcome of checking an order before a hotkey transmits it.
 */
public enum HotkeyHandler$TransmitStatus
{
    TRANSMITTED, TRANSMIT_ALLOWED, NEEDS_ALERT_CONFIRMATION, FAILED_TO_TRANSMIT
}
