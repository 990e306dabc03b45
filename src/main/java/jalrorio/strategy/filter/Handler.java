/*
 * Callback with one method that receives a listener to act on.
 */
package jalrorio.strategy.filter;

import jalrorio.Listener;

public interface Handler {
    void handle(Listener theView);
}
