package jalrorio.strategy.filter;

import elrelin.Column2;

/**
 * Which value an expiry filter shows for a column: 1 the expiry. The filter's one column, the type column, shows the expiry of the contract.
 */
final class ExpiryFilterCases {
    /** Case number by column ordinal; 0 for columns the filter shows no value for. */
    static final int[] itemsByTag = new int[Column2.values().length];

    static {
        itemsByTag[Column2.TYPE.ordinal()] = 1;
        itemsByTag[Column2.EXPIRY.ordinal()] = 1;
    }

    private ExpiryFilterCases() {
    }
}
