/*
 * Listener list that is itself a SelectionHandler, passing each handle call on to every handler it
 * holds, in iteration order.
 */
package jclient;

import elrelin.SecurityDefinition;

class ChainedListeners extends jutils.ListenerList implements SelectionHandler {
  public void handle(SecurityDefinition security, AppContext context, UpdateContext gctx) {
    for (SelectionHandler handler : (Iterable<SelectionHandler>) this) {
      handler.handle(security, context, gctx);
    }
  }
}
