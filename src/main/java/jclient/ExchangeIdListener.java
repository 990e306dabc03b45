package jclient;

/**
 * Told of each contract id, with its instrument type, that a walk over the rows of a page finds
 * (see UpdateMode).
 */
public interface ExchangeIdListener extends UpdateMode {
}
