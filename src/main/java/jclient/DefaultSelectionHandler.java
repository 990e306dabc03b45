package jclient;

import elrelin.SecurityDefinition;

/**
 * The handler of callers that supply none: the definition is not used. The context that waited
 * for it is finished by whoever made the request (see DelegatingHandler).
 */
class DefaultSelectionHandler implements SelectionHandler {
	public void handle(SecurityDefinition aResult, AppContext aAppContext, UpdateContext aUpdateContext) {
		// nothing to do
	}
}
