package jalrotor;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Number format of the account columns: converts amounts into the base currency where the user
 * shows them in base, and rounds amounts to the decimals of their currency.
 */
public class AccountNumberFormat {
    /** Converts through the account's currency positions. */
    public static final AccountNumberFormat DEFAULT = new AccountNumberFormat(new CurrencyConverter());

    private final ValueConverter converter;

    AccountNumberFormat(ValueConverter converter) {
        this.converter = converter;
    }

    public double convert(double value, String code) {
        return converter.convert(value, code);
    }

    public boolean canConvert(String code) {
        return converter.isConvertible(code);
    }

    public boolean supportsCurrency(String code) {
        return converter.isConvertible(code);
    }

    /**
     * Rounds half up to the currency's decimals (two for codes that are not ISO currencies);
     * Double.MAX_VALUE, the unset mark, stays as it is.
     */
    public double roundToCurrency(double value, String code) {
        if (value == Double.MAX_VALUE || Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        int digits = 2;
        try {
            if (code != null) {
                digits = Math.max(0, Currency.getInstance(code).getDefaultFractionDigits());
            }
        } catch (IllegalArgumentException e) {
            digits = 2;
        }
        return new BigDecimal(Double.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
