/*
 * Reacts to later edits of one dividend cached by a DividendHandler. Edits whose event source is
 * not the owning service mark the contract's dividend source as custom or default, depending on
 * validity, and then forward the dividend to the service.
 */
package nia;

import feature.dividends.Dividend;
import feature.dividends.DividendChangeListener;

import java.util.EventObject;

import com.ib.nia.refstore.RefData;

import optionmodel.OptionModelRegistry;

class DividendEventListener implements DividendChangeListener 
{
	final DividendHandler owner;
	final Dividend dividend;

	DividendEventListener( DividendHandler containing, Dividend containingDividend) 
	{
		owner = containing;
		dividend = containingDividend;
	}

	@Override
	public void dividendChanged( EventObject event) 
	{
		// ignore changes made by the service itself
		if(  event.getSource() == owner.host) 
			return;
		
		// A valid dividend is taken as set by hand, so the source becomes CUSTOM; an invalid one
		// sends the source back to DEFAULT.
		if( dividend.isValid())
			OptionModelRegistry.getInstance().getDividendSources().setSource( owner.contractId.getConid(), RefData.CUSTOM);
		else
			OptionModelRegistry.getInstance().getDividendSources().setSource( owner.contractId.getConid(), RefData.DEFAULT);
		
		// pass the changed dividend on to the service
		ContractDataService.fireDividend( owner.host, dividend, owner.contract);
	}

}
