package syvivio;

/**
 * The instrument of an order entry; the same as the contract data of series and market.
 */
public interface InstrumentInfo extends jfix.InstrumentInfo {
}
