package feature.blotter;

import jclient.Order;

/**
 * Told by an entry panel of the blotter about its tickets: asked to accept each ticket before it
 * is submitted, and told when the panel's title or selection changes.
 */
public interface ClearingCallbackImpl {

  /** Whether the ticket may go as it is; a ticket that is not accepted resets the callback. */
  boolean accept(Order ticket);

  void reset();

  /** The selection of the panel changed. */
  void refresh();

  /** The panel switched between manual and rapid entry: the title to show. */
  void setTitle(String title);
}
