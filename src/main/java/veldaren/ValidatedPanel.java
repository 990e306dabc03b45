package veldaren;

/**
 * A form panel that can tell whether its input may be accepted.
 */
interface ValidatedPanel {
    boolean isInputValid();
}
