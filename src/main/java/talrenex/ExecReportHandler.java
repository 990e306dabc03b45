package talrenex;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;
import elrelin.ContractDescription;
import elrelin.SecurityDefinition;
import jutils.AdjustmentSettings;

/**
 * Resolves the contract of an exec report and then passes
 * the report on to the listener.
 */
class ExecReportHandler implements SelectionHandler
{
	final Contract order;
	final AccountContext listener;
    final boolean fireUpdates;

	ExecReportHandler( Contract order, AccountContext listener, boolean fireChanges)
	{
		this.order = order;
		this.listener = listener;
        this.fireUpdates = fireChanges;
	}

    public void handle(SecurityDefinition details, AppContext ctx, UpdateContext updateCtx)
    {
        // resolve the contract if the order has no contract id
        if (AdjustmentSettings.isEmpty(order.getContractId())) {
            if (details.getDetails().size() > 0) {
                ContractDescription resolvedContract = (ContractDescription) details.getDetails().get(0);
                order.resolve(resolvedContract);
            } else {
                AdjustmentSettings.warning("Unable to resolve contract for exec report:" + order.getKey() + "=" + order);
            }
        }

        // fill in missing details from the definition
        if ( order.getSecType().isDerivative() && order.getStrike() == Double.MAX_VALUE ){
            if (details.getDetails().size() > 0) {
                order.updateDetails((ContractDescription) details.getDetails().get(0));
            }
        }

        // The exec is always passed on, whether or not it was resolved.
        listener.addExec(order, fireUpdates, true);
    }
}
