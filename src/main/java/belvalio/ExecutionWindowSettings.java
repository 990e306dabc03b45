package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the execution window: when it blinks for a new trade.
 */
public class ExecutionWindowSettings implements IBlinkTypeSettings, DontObfuscate {
    private TradeBlinkType m_blinkType = TradeBlinkType.ON_WINDOW_CLOSED;

    public TradeBlinkType getBlinkType() {
        return m_blinkType == null ? TradeBlinkType.ON_WINDOW_CLOSED : m_blinkType;
    }

    public void setBlinkType( TradeBlinkType type) {
        m_blinkType = type;
    }
}
