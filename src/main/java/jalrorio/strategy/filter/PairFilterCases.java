package jalrorio.strategy.filter;

import elrelin.Column2;

/**
 * Which value a pair filter shows for a column: 1 to 3 the price, 4 to 7 the expiry, 8 the side, 9 the quantity. A secondary column shows the value of its primary.
 */
final class PairFilterCases {
    /** Case number by column ordinal; 0 for columns the filter shows no value for. */
    static final int[] links = new int[Column2.values().length];

    static {
        links[Column2.PRICE.ordinal()] = 1;
        links[Column2.PRICE_SECONDARY.ordinal()] = 2;
        links[Column2.AMBIGUOUS_PRICE.ordinal()] = 3;
        links[Column2.EXPIRY.ordinal()] = 4;
        links[Column2.NEAR_EXPIRY.ordinal()] = 5;
        links[Column2.FAR_EXPIRY.ordinal()] = 6;
        links[Column2.EXPIRY_DATE.ordinal()] = 7;
        links[Column2.SIDE.ordinal()] = 8;
        links[Column2.SIDE_SECONDARY.ordinal()] = 8;
        links[Column2.QUANTITY.ordinal()] = 9;
        links[Column2.QUANTITY_SECONDARY.ordinal()] = 9;
    }

    private PairFilterCases() {
    }
}
