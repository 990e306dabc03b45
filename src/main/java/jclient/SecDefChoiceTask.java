package jclient;

import elrelin.DefList;
import elrelin.SecurityDefinitionDialog;

/**
 * Lets the user pick among the contracts found for an order action: the contract selection dialog
 * opens over the window of the handler's requester, which gets the chosen definitions.
 */
class SecDefChoiceTask implements Runnable {

	final OrderActionHandler handler;
	final AppContext controller;
	final OrderActionHandler context;
	final DefList list;

	SecDefChoiceTask(OrderActionHandler handler, AppContext controller, OrderActionHandler context, DefList list) {
		this.handler = handler;
		this.controller = controller;
		this.context = context;
		this.list = list;
	}

	public void run() {
		// create logs and returns null when the requester's window is neither a frame nor a dialog.
		SecurityDefinitionDialog dialog = SecurityDefinitionDialog.create(controller, context, list, false,
				handler.getOwner());
		if (dialog != null) {
			dialog.show();
		}
	}
}
