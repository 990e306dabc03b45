/*
 * Reduces a security-definition reply to a choice: onReject when no definitions came back,
 * otherwise onAccept with the first definition as a Contract.
 */
package jclient;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

public abstract class RejectableHandler implements SelectionHandler {
		
	@Override
	public void handle(SecurityDefinition sd, AppContext core, UpdateContext context) {
		final DefList defs = sd.getDefinitions();
		if (defs.size() == 0)
			onReject();
		else {
			// Only the first definition is used, and any others are ignored.
			onAccept((Contract) defs.get(0));
		}
	}	
	
	public abstract void onReject();
	public abstract void onAccept(Contract contract);
}
