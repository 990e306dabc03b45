/*
 * On each dependency notification, fetches the current price scan for one contract from TpsManager
 * and hands it to the owning service twice: first as implied volatility for this contract, then as
 * a price scan on its own. The notification's value is not read, and a missing scan or a
 * subscription error is only logged.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import app.dependency.DependencyListener;

import var.ScanResult;
import var.TpsManager;

class PriceScanHandler implements DependencyListener
{
	final ContractID contractId;
	final ContractDataService host;

	PriceScanHandler( ContractDataService containing, ContractID containingContractId) 
	{
		host = containing;
		contractId = containingContractId;
	}

	@Override
	public void onValue(Object subscription, Object arg) 
	{
		ScanResult scanResult = TpsManager.getInstance().getTps( contractId.getConid());
		if( scanResult == null)
		{
			LogWriter.Info( PriceScanHandler.this, new Object[]{contractId, "no pricescan for iv"});
			return;
		}

		// hand the scan to the service, first for this contract, then on its own
		ContractDataService.applyImpliedVolatility( host, scanResult, contractId);

		ContractDataService.applyPriceScan( host, scanResult);

	}
	
	@Override
	public void onError(Object subscription, String message) 
	{
		LogWriter.Info( PriceScanHandler.this, new Object[]{contractId, "no pricescan for iv", message});
	}

}
