/*
 * A selection handler that keeps the field source it was built with and reacts to no selection,
 * leaving every request and context untouched.
 */
package feature.blotter;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import elrelin.SecurityDefinition;

class BlotterEventListener implements SelectionHandler {
	final FieldSource blotter;
	
	BlotterEventListener(FieldSource panel) {
		this.blotter = panel;
	}
	
	public void handle(SecurityDefinition request, AppContext context, UpdateContext context2) {
		// Intentionally does nothing.
	}
}
