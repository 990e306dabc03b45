/*
 * Receives commission results for one contract that a CommissionTask asked for. It stores them on
 * the contract, updates the shared commission cache under the contract id and attaches the
 * returned contract details. It then reloads the matching execution from the task's report map so
 * that execution picks up the new values.
 */
package jalrotor.trades;

import jalrorio.OrderOptions;
import jalrorio.CommissionListener;

import talrenex.Execution;
import talrenex.ExecKeyPair;

import elrelin.Contract;

//=============================================================================
class CommissionCallback implements CommissionListener 
{
	final CommissionTask					parent;
	
	CommissionCallback(CommissionTask parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void 
	onCommissions(Contract tick, OrderOptions commissions) 
	{
		parent.trade.setCommissions(commissions);
		
		ReportStorage.getContext().getCommissionCache().
		update(parent.trade.getContractId(), commissions);
		
		parent.trade.setDetails(tick);

		// Builds the same key name and id pair the loader used as the map key when it stored this
		// execution.
		ExecKeyPair keyPair = new ExecKeyPair(parent.trade.getKeyName(), parent.trade.getKeyId());
		
		Execution report = (Execution) parent.reports.get(keyPair);
		if (ReportStorage.done || report != null)
		{		
			report.load(parent.trade);
		}
	}
}
