/*
 * Records at construction what an instrument's permissions and exchange allow, then answers, for
 * any LegParameters strategy group, whether it may be offered. isAllowed runs a chain of vetoes,
 * each tied to one group or group property, and returns true only when none of them fires. Every
 * flag is final, so permission changes made after construction are not seen.
 */
package jalrorio;

import jfix.Fields;

public class OrderEligibility
{
	private final boolean allowsBuy;
	private final boolean allowsSell;
	private final boolean allowsCancel;
	private final boolean isIse;
    private final boolean isPse;
    private final boolean isSmartRouted;
	private final boolean hasContract;
	private final boolean allowsNew;
	private final boolean allowsModify;
	private final boolean isIbefp;

	public OrderEligibility(CashDividendAnnotation iaDetails)
	{
		allowsBuy = iaDetails.getPermissions().isTradingEnabled() ? iaDetails.getPermissions().canBuy() : false;

		allowsSell = iaDetails.getPermissions().isTradingEnabled() ? iaDetails.getPermissions().canSell() : false;

		// Cancel counts as allowed only when cancel is enabled and selling is permitted.
		allowsCancel = iaDetails.getPermissions().isCancelEnabled() ? iaDetails.getPermissions().canSell() : false;

		isSmartRouted = Fields.isSmartRouted(iaDetails.getExchange());

        isIse = iaDetails.getExchange().equals("ISE");

        isPse = iaDetails.getExchange().equals("PSE");

		final jfix.ExchangeEntry secDef = jclient.AppContext.getInstance().getExchanges().find(
		        iaDetails.getExchange());
		// hasContract is false when the exchange is not found in the application's exchange list.
		hasContract = secDef != null ? secDef.hasFeature(
		        10) : false;

		allowsNew = iaDetails.getPermissions().canBuy();

		// Modify needs both buy and sell permission.
		allowsModify = allowsNew ? iaDetails.getPermissions().canSell() : false;

		isIbefp = iaDetails.getExchange().equals("IBEFP");
	}

	public boolean isAllowed(final LegParameters pd)
	{
		if (pd == StrategyGroups.NONE)
			return false;
			
		// On IBEFP only the EFP group can pass; a SMART_ONLY group, for example, is rejected here
		// before any other check.
		if (isIbefp)
		{
			if (pd != StrategyGroups.EFP)
				return false;
		}
			
		if (pd == StrategyGroups.EFP)
		{
	        if (!allowsBuy)
	            return false;
		}
		if (pd == StrategyGroups.MODIFY_REQUIRED && !allowsModify)
			return false;
		// Editable groups need buy permission, call groups need sell permission, and stock-leg
		// groups need the cancel flag.
		if (pd.isEditable() && !allowsNew)
			return false;
		if (pd.isCall() && !allowsSell)
			return false;
		if (pd.isStockLeg() && !allowsCancel)
			return false;
        if (pd == StrategyGroups.NOT_ON_ISE || pd == StrategyGroups.NOT_ON_ISE_SPREAD)
		{
			if (isIse)
				return false;
		}
        if (pd == StrategyGroups.ISE_ONLY)
		{
            if (!isIse)
                return false;
		}
        if (pd == StrategyGroups.EXCHANGE_FEATURE)
        {
            if (!hasContract)
                return false;
        }
        if (pd == StrategyGroups.SMART_ONLY)
        {
            if (!isSmartRouted)
                return false;
        }
        // NOT_ON_ISE_OR_PSE groups are rejected on either exchange.
        if (isIse && pd == StrategyGroups.NOT_ON_ISE_OR_PSE)
        {
            return false;
        }
        if (isPse && pd == StrategyGroups.NOT_ON_ISE_OR_PSE)
        {
            return false;
        }
		return true;
	}

}
