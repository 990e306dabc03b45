package jtable.layout;

/**
 * The column modes of a layout table: which columns of its layout it shows.
 * See {@link AccountCellEditor}.
 */
public class ConfigMode {

    /**
     * Ticker columns, with the order columns at the same places for order rows.
     */
    public static final AccountCellEditor NONE = new AccountCellEditor("none", true, true);

    /**
     * Only the ticker columns.
     */
    public static final AccountCellEditor TICKER_MODE = new AccountCellEditor("ticker", true, false);

    /**
     * Only the order columns.
     */
    public static final AccountCellEditor ORDER_MODE = new AccountCellEditor("order", false, true);

    /**
     * The order columns, shown in the alternate rows.
     */
    public static final AccountCellEditor ALTERNATE = new AccountCellEditor("alternate", false, true);

    protected ConfigMode() {
    }
}
