package veldaren.spinner;

/**
 * Switches of the spinner models. With alternate set, an empty value is passed on to the number
 * model as well as shown as empty.
 */
final class SpinnerFlags {
    static boolean alternate = false;

    private SpinnerFlags() {
    }
}
