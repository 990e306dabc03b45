package jalrorio;

/**
 * Fixed choices of the combo entry controls.
 */
final class LegChoices {

    /** The sides a leg can take, as the side editor offers them; the side codes read them back. */
    static final String[] SIDES = { "BUY", "SELL" };

    /** The option rights of a contract: call first, then put. */
    static final String[] OPTION_TYPE_CODES = { "C", "P" };

    private LegChoices() {
    }
}
