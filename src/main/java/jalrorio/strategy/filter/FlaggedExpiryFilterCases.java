package jalrorio.strategy.filter;

import elrelin.Column2;

/**
 * Which value a flagged expiry filter shows for a column: 1 the price, 2 the side, 3 the quantity; other columns are shown as the expiry filter shows them.
 */
final class FlaggedExpiryFilterCases {
    /** Case number by column ordinal; 0 for columns the filter shows no value for. */
    static final int[] columnMap = new int[Column2.values().length];

    static {
        columnMap[Column2.PRICE.ordinal()] = 1;
        columnMap[Column2.SIDE.ordinal()] = 2;
        columnMap[Column2.QUANTITY.ordinal()] = 3;
        columnMap[Column2.AMOUNT.ordinal()] = 3;
    }

    private FlaggedExpiryFilterCases() {
    }
}
