/*
 * Adds a confirm step, which can fail with a FilterException, to the OrderActions contract.
 */
package trader.order.entry;

import trader.common.FilterException;

public interface ConfirmableOrderActions extends OrderActions {
   void confirm() throws FilterException;
}
