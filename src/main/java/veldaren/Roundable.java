package veldaren;

/**
 * A button that JtsRoundedButtonUI may paint with round ends.
 */
public interface Roundable {
    boolean isRounded();
}
