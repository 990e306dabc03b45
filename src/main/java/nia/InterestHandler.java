/*
 * Receives an interest rate as text for one currency, parses it through the owning service and
 * pushes the result into the service's reference store under the DEFAULT source. A parse that
 * yields null is logged and replaced by rates built from the currency alone, so the store is
 * updated on both paths.
 */
package nia;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRates;
import com.ib.jolt.util.LogWriter;

import com.ib.nia.refstore.RefData;

import jclient.AppContext;
import jclient.ClientEventListener;

class InterestHandler implements ClientEventListener 
{
	final Currency currency;
	final RefData store; 
	final ContractDataService host;

	InterestHandler( ContractDataService containing, Currency cur, RefData storeToUse) 
	{
		host = containing;
		currency = cur;
		store = storeToUse;
	}

	// expected rate in string version
	public void handle(String expectedRate, AppContext context) 
	{
		// try to construct interest rate object
		InterestRates newRate = host.parseInterest( currency, expectedRate);

		if( newRate != null)
		{
			LogWriter.Info( InterestHandler.this, new Object[]{"receive interest", currency, store});
		}
		else
		{
			LogWriter.Info( InterestHandler.this, new Object[]{"receive null interest", currency, store, expectedRate});

			// fall back to interest rates built from the currency alone
			newRate = new InterestRates( currency);
		}

		// The store field only appears in the log entries; the update goes to the service's own
		// reference store.
		ContractDataService.getRefStore( host).updateInterest( newRate, RefData.DEFAULT);
	}
}
