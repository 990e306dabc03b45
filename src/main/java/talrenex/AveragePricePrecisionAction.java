/*
 * Binds a titled trade action to an execution controller: performing the action calls the
 * controller's onAveragePricePrecision handler, and the action keeps no state beyond that
 * controller reference.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

//-----------------------------------------------------------------------------

class AveragePricePrecisionAction extends TradeAction {
	final ExecController window;
	
    //---------------------------------------------------------------------------

	AveragePricePrecisionAction(final ExecController window, final String title) {
        super(title);
		this.window = window;
	}
	
    //---------------------------------------------------------------------------

	@Override
    public void performAction(final ActionEvent e) {
		// The event is ignored; only the controller's handler runs.
		window.onAveragePricePrecision();
	}
	
	//---------------------------------------------------------------------------
}
