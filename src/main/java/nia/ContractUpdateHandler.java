/*
 * Receives updated instrument values from a dependency subscription, turns each into a
 * ContractInfo through the owning ContractDataService and writes it to that service's reference
 * store; subscription errors are ignored.
 */
package nia;

import com.ib.jolt.ref.contract.ContractInfo;

import app.dependency.DependencyListener;

import jclient.Instrument2;

class ContractUpdateHandler implements DependencyListener 
{
	final ContractDataService host;
	
	ContractUpdateHandler( ContractDataService containing) 		{ host = containing;	}

	@Override
	public void onValue(Object subscription, Object newValue)
	{
		// The cast assumes the subscription only delivers Instrument2 values; any other value type
		// throws ClassCastException here.
		Instrument2 inst = (Instrument2)newValue;
		ContractInfo contract = ContractDataService.createContractInfo( host, inst);
		ContractDataService.getRefStore( host).updateContract( contract);
	}
	
	@Override
	public void onError(Object subscription, String message) {}

}
