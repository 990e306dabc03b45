package feature.spread;

/**
 * What a spread strategy trades: the symbols of its base and second legs and, for futures
 * spreads, the futures symbol. Instruments of the spread carry the same symbols.
 */
public interface Filter
{
    String getBaseSymbol();

    String getSecondSymbol();

    /**
     * The futures symbol of a futures spread, or null when the spread is not tied to one.
     */
    String getFuturesSymbol();
}
