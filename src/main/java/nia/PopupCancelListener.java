/*
 * Tracks one showing of the lookup popup. Cancelling it reports INVALID_CONID to the pick
 * listener, and hiding it detaches this listener from the menu, so a later pick on the same shared
 * menu does not fire it again.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jclient.MenuHost;

class PopupCancelListener implements PopupMenuListener
{
	final LookupPopupHandler parent;
	final com.ib.nia.omed.model.control.ContractPickListener listener;
	final MenuHost menu;

	PopupCancelListener(LookupPopupHandler containing, com.ib.nia.omed.model.control.ContractPickListener real_listener, MenuHost menu2) 
	{
		parent = containing;
		listener = real_listener;
		menu = menu2;
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) 
	{
		listener.contractSelected(ContractID.INVALID_CONID,  null);
	}


	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) 
	{
		// Removal happens on hide rather than on cancel, so the listener is detached whether the
		// popup closes by a selection or by cancelling.
		menu.removePopupMenuListener( this);
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) 
	{
	}

}
