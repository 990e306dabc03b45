package jclient;

import trader.common.data.PositionCallback;

/**
 * An instrument that can find its ultimate underlying: the callback gets the underlying, or is
 * told why it could not be found.
 */
public interface UnderlyingResolver {

    int getConid();

    void resolveUnderlying(PositionCallback callback);
}
