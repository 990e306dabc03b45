package jalrorio.order;

import jutils.Callback;

/**
 * Told when the volatilities of an order's legs change; the event is the time of the change.
 */
public interface VolatilityListener extends Callback {
}
