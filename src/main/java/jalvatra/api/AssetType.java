package jalvatra.api;

/**
 * The kinds of asset that the risk feeder measures.
 */
public enum AssetType
{
    STOCK,
    CASH,
    BASKET,
    INDEX,
    FUTURE,
    OPTION
}
