package jalrotor;

/**
 * Converts an amount in a currency into the base currency.
 */
interface ValueConverter {

    double convert(double value, String isoCurrencyCode);

    boolean isConvertible(String isoCurrencyCode);
}
