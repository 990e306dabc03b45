/*
 * Receives the definitions chosen from the lookup menu and reports the first one's contract id and
 * description to the pick listener, or INVALID_CONID when the list is empty. getWindow supplies
 * the application's main window for callers that need a parent window.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;

import java.awt.Window;

import jclient.AppContext;
import jclient.Locator;
import jclient.OrderActionHandler;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;

class SelectionCallback implements SecDefRequester
{
	
	final LookupPopupHandler parent;
	final com.ib.nia.omed.model.control.ContractPickListener listener;

	SelectionCallback(LookupPopupHandler containing, com.ib.nia.omed.model.control.ContractPickListener real_listener) 
	{
		parent = containing;
		listener = real_listener;
	}

	/** @return top level window */
	public Window getWindow() 
	{
		return AppContext.getInstance().getWindowManager().getMainWindow().getWindow();
	}


	@Override
	public void requestDefs(Locator destCombo, DefList secDefs, OrderActionHandler orderActions)
	{
		// An empty list counts as no selection; when several definitions are given, only the first
		// is reported.
		if( secDefs.size() <= 0)
		{
			listener.contractSelected(ContractID.INVALID_CONID,  null);
			return;
		}
		// The cast assumes the list holds Contract entries.
		Contract contract = (Contract) secDefs.get( 0);
		listener.contractSelected(new ContractID( contract.getConid()), contract.getDescription());
	}
}
