/*
 * Adds low and high price columns to the price filter. partition resets two bounds and lets the
 * inherited partition call getValue, which tracks price extremes for priced instruments; then,
 * when enabled, the lowest price leaves the high choices and the highest leaves the low choices.
 */
package jalrorio.strategy.filter;

import java.util.HashSet;

import jalrorio.Context;
import jalrorio.SelectionInfo;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;
import elrelin.FilterRow;

/**
   Adds the low and high price columns to the price filter.
*/
public class ThresholdFilter extends PriceFilter
{
    private static final ColumnIdEnum[] COLUMNS = new ColumnIdEnum[]
        {Column2.NEAR_EXPIRY, Column2.FAR_EXPIRY, Column2.PRICE, Column2.EXPIRY_SPREAD, Column2.LOW_PRICE,
          Column2.HIGH_PRICE, Column2.MATURITY_CODE};
    /**
     * Going by getValue, maxValue ends as the smallest price seen and minValue as the largest.
     */
    private double maxValue;
    private double minValue;
	private boolean enabled;

    public ColumnIdEnum[] getColumns()
    {
        return COLUMNS;
    }

	public ThresholdFilter()
	{
		this(true);
	}

	public ThresholdFilter(boolean enabled)
	{
		this.enabled = enabled;
	}

	protected boolean isEnabled()
	{
		return enabled;
	}

    public HashSet[] partition(elrelin.DefList definitions,
                               SelectionInfo context,
                               Context orderContext, boolean forceUpdate)
    {
        maxValue = Float.MAX_VALUE;
        // Float.MIN_VALUE is the smallest positive float, not a negative one.
        minValue = Float.MIN_VALUE;
        HashSet[] options = super.partition(definitions, context, 
                                            orderContext,
            forceUpdate);
        
		if (!isEnabled())
			 return options;

		// Example: prices 1, 2 and 3 leave maxValue 1 and minValue 3, so the high set becomes {2,
		// 3} and the low set {1, 2}.
		for (int i = 0; i < options.length; i++) {
            if (getColumns()[i] == Column2.HIGH_PRICE) {
                options[i].remove(new Float(maxValue));
            }
            if (getColumns()[i] == Column2.LOW_PRICE) {
                options[i].remove(new Float(minValue));
            }
        }
        return options;
    }

    public Object getValue(Contract contract, ColumnIdEnum column, boolean forceUpdate)
    {
        if ((column == Column2.LOW_PRICE)||
            (column == Column2.HIGH_PRICE)) { 
            // Unpriced contracts return null and change neither set nor bound.
            if (!(contract.getInstrumentType().isPriced()))
                return null;
            if (maxValue > contract.getPrice()) {
                maxValue = contract.getPrice();
            }
            if (minValue < contract.getPrice()) {
                minValue = contract.getPrice();
            }
            return new Float(contract.getPrice());
        } 
        return super.getValue(contract, column, forceUpdate);
    }
    
    public boolean accepts(SelectionInfo context, Contract contract)
    {
        if (!(super.accepts(context, contract)))
            return false;
        FilterRow row1 = null;
        FilterRow row2 = null;
        for (int i = 0; i < getColumns().length; i++) 
		{
            if (getColumns()[i] == Column2.LOW_PRICE)
                row1 = context.getSpec().getRows().getRow
                    (getColumns()[i]);
            if (getColumns()[i] == Column2.HIGH_PRICE)
                row2 = context.getSpec().getRows().getRow
                    (getColumns()[i]);
        }
        // A contract fails only when both rows exist and neither matches; one matching row is
        // enough.
        if (row2 == null)
            return true;
        if (row2.matches(contract))
            return true;
        if (row1 == null)
            return true;
        if (row1.matches(contract))
            return true;
        return false;
    }
}
