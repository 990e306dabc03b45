package belvalio;

import java.text.ParseException;

import jmarketrules.MarketRules;

/**
 * Formats and parses prices for display. DEFAULT shows prices as the market rules give them;
 * other formatters (fractions, offsets from a reference value) replace it for some contracts.
 */
public interface IPriceFormatter {

    /** The plain formatter: market rule text, plain decimal parsing. */
    IPriceFormatter DEFAULT = new IPriceFormatter() {
        public String format(double value, MarketRules rules) {
            return rules.formatPrice(value);
        }

        public Number parse(String text) throws ParseException {
            try {
                return Double.valueOf(text.trim());
            } catch (NumberFormatException e) {
                throw new ParseException(text, 0);
            }
        }

        public boolean allowsNegative() {
            return true;
        }

        public boolean isRounded() {
            return true;
        }

        public boolean isDefault() {
            return true;
        }

        public boolean usesRules() {
            return true;
        }
    };

    String format(double value, MarketRules rules);

    Number parse(String text) throws ParseException;

    boolean allowsNegative();

    boolean isRounded();

    /** @return true only for DEFAULT, which settings do not store */
    default boolean isDefault() {
        return false;
    }

    /** @return true when prices are shown as fixed fractions rather than decimals */
    default boolean isFixedFraction() {
        return false;
    }

    /** @return true when prices so formatted are shown in italics, marking them as derived */
    default boolean isItalic() {
        return false;
    }

    /** @return true when the formatter follows the market rules as they are */
    default boolean usesRules() {
        return false;
    }
}
