/*
 * Handles dividend results for one request. Each received dividend's data is applied to the
 * contract with the DEFAULT source, then the dividend is cached per request id and given a
 * DividendEventListener so later edits are tracked. The service's dividend and listener maps, both
 * keyed by requestId, are the state shared with the rest of the service; unavailability is only
 * logged.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import com.ib.nia.refstore.RefData;

import feature.dividends.Dividend;
import feature.dividends.DividendCallback;
import feature.dividends.DividendChangeListener;
import feature.dividends.DividendData;

import jclient.Instrument2;

class DividendHandler implements DividendCallback
{	
	final ContractDataService host;
	final Instrument2 contract;
	final Integer requestId;
	final ContractID contractId;

	DividendHandler( ContractDataService containing, Instrument2 containingContract, Integer yourRequestId, ContractID containingContractId) 
	{
		host = containing;
		contract= containingContract;
		requestId = yourRequestId;
		contractId = containingContractId;
	}

	@Override
	public void onDividend( Dividend dividend) 
	{
		// store the received dividend data for the contract
		DividendData newData = dividend.getData();
		// The data is applied before the duplicate check below, so a repeated delivery still
		// rewrites the contract's dividend data.
		ContractDataService.applyDividendData( host, newData, contract, RefData.DEFAULT);

		// to avoid duplicated dividend, store the new dividend
		DividendChangeListener cachedChanger = (DividendChangeListener) ContractDataService.getDividendListeners( host).get( requestId);
		// A listener exists for this request only after an earlier onDividend; if that call
		// received the very same Dividend object, returning here keeps a second change listener
		// from being attached to it.
		if(  cachedChanger != null)
		{
			Object cachedDividend = ContractDataService.getDividends( host).get(requestId);
			if(  cachedDividend == dividend)
				return;  // avoid duplicated dividends
			else
				ContractDataService.getDividends( host).put( requestId, dividend);
		}	
		else
			ContractDataService.getDividends( host).put( requestId, dividend);

		// listen for changes of the dividend
		DividendEventListener changer = new DividendEventListener( this, dividend);
		// This replaces any earlier listener entry for the request id, and the earlier listener
		// stays attached to its own, older dividend object.
		ContractDataService.getDividendListeners( host).put( requestId, changer);
		dividend.addChangeListener( changer);
	}

	@Override
	public void onNotAvailable() 
	{
		// dividend is not available, only log it
		LogWriter.Info( DividendHandler.this, new Object[]{"Dividend is not available", contractId});
	}

}
