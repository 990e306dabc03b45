package trader.common.data;

import jalrotor.CurrencyPosition;

/**
 * Told of the currency positions of an account: each one that changes, and when all are gone.
 */
public interface PositionListener
{
    void positionUpdated(CurrencyPosition position);

    void positionsCleared();
}
