package belvalio;

import mivalia.DontObfuscate;

/**
 * When a window blinks for a new trade. The subclasses are singletons: NEVER, and
 * ON_WINDOW_CLOSED, which blinks while the execution window is not in view.
 */
public abstract class TradeBlinkType implements DontObfuscate {

    // Singletons
    public static final TradeBlinkType ON_WINDOW_CLOSED = new ClosedBlinkType();
    public static final TradeBlinkType NEVER = new NeverBlinkType();

    private static final TradeBlinkType[] TYPES = {
        ON_WINDOW_CLOSED,
        NEVER,
    };

    // State
    private transient String m_tag;

    protected TradeBlinkType( String tag) {
        m_tag = tag;
    }

    /** @return the text key of this type */
    public String getTag() {
        return m_tag;
    }

    /** @return false for a type that never blinks */
    public boolean isBlinking() {
        return true;
    }

    /** @return true when this type blinks at all */
    public boolean isEnabled() {
        return isBlinking();
    }

    /** @return true when a trade should blink the window now */
    public boolean shouldBlink() {
        return isBlinking();
    }

    public static TradeBlinkType[] getTypes() {
        return (TradeBlinkType[]) TYPES.clone();
    }
}
