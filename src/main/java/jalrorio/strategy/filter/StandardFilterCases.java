package jalrorio.strategy.filter;

import elrelin.Column2;

/**
 * Which value a standard filter shows for a column: 1 the expiry of a matching type, 2 the expiry of an option, 3 the price, 4 the side, 5 the quantity.
 */
final class StandardFilterCases {
    /** Case number by column ordinal; 0 for columns the filter shows no value for. */
    static final int[] columnMap = new int[Column2.values().length];

    static {
        columnMap[Column2.EXPIRY.ordinal()] = 1;
        columnMap[Column2.NEAR_EXPIRY.ordinal()] = 2;
        columnMap[Column2.PRICE.ordinal()] = 3;
        columnMap[Column2.SIDE.ordinal()] = 4;
        columnMap[Column2.QUANTITY.ordinal()] = 5;
        columnMap[Column2.AMOUNT.ordinal()] = 5;
    }

    private StandardFilterCases() {
    }
}
