package belvalio;

/**
 * Settings that hold the TradeBlinkType of a window.
 */
public interface IBlinkTypeSettings {
    TradeBlinkType getBlinkType();

    void setBlinkType( TradeBlinkType type);
}
