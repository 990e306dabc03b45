package jalrotor;

/**
 * A column that may show an amount of money in the currency of its row, so a currency total row
 * converts the amount into the base currency and shows it in bold.
 */
public interface AmountColumn {

    boolean isCurrencyAmount();
}
