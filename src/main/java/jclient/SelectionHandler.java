/*
 * Receives a security definition result with its contexts; DEFAULT_HANDLER is a shared default
 * instance.
 */
package jclient;

import elrelin.SecurityDefinition;

public interface SelectionHandler
{
	SelectionHandler DEFAULT_HANDLER = new DefaultSelectionHandler();

  void handle( SecurityDefinition aResult, 
    AppContext aAppContext, UpdateContext aUpdateContext);
}
