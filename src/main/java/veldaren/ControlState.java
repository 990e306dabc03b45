package veldaren;

/**
 * The control level of the ui classes. 0 is normal operation; the handlers take their
 * alternate paths at any other level.
 */
final class ControlState {
    static int level = 0;

    private ControlState() {
    }
}
