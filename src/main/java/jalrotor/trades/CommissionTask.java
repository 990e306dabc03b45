/*
 * Starts one commission request for a single contract when run; results arrive through a
 * CommissionCallback bound to this task, which reads the contract and the report map given at
 * construction.
 */
package jalrotor.trades;

import java.util.Map;

import jalrorio.CommissionRequest;

import talrenex.Contract;

//=============================================================================
class CommissionTask implements Runnable 
{
	final Contract				trade;
	/**
	 * The loader's map of executions keyed by ExecKeyPair; it is shared with the loader, not
	 * copied, and the callback reads it later.
	 */
	final Map					reports;
	
	final ReportLoader			owner;
	
	CommissionTask(ReportLoader owner, Contract trade, Map reports)
	{
		this.owner = owner;
		this.trade = trade;
		this.reports = reports;
	}
	
	@Override
	public void run() 
	{
		CommissionRequest c = new CommissionRequest
		(
			new CommissionCallback(this),
			trade.getContractId(), 
			null,
			ReportStorage.getContext(),
			trade.getAccount());	
		
		c.start();
	}
}
