package jalrorio;

/**
 * The short sale choices of a combination leg and their order codes: a choice's index is its
 * code. Code 1 sells short, which needs the short sale slots confirmed; code 3 means no choice
 * made.
 */
class ShortSaleChoices {
    static final String[] STOCK_CHOICES = { "Long", "Short", "Short Exempt" };
    static final String[] OPTION_CHOICES = { "Open", "Short", "Short Exempt" };

    /** Code of no choice. */
    static final int NO_CHOICE = 3;

    /** The code of a choice of either list; NO_CHOICE for null or any other text. */
    static int codeOf(String label) {
        if (label == null) {
            return NO_CHOICE;
        }
        for (int i = 0; i < STOCK_CHOICES.length; i++) {
            if (STOCK_CHOICES[i].equals(label) || OPTION_CHOICES[i].equals(label)) {
                return i;
            }
        }
        return NO_CHOICE;
    }
}
