package talrenex.history;

/**
 * How strongly a completed order makes its window blink: not at all, or fully.
 */
public enum BlinkVolume {
    NONE,
    FULL
}
