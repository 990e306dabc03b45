/*
 * Offers one column whose choices come straight from BaseStrategy.getOptions for the order
 * context, and rejects every contract in accepts.
 */
package jalrorio.strategy.filter;

import java.util.HashSet;

import jalrorio.Context;
import jalrorio.SelectionInfo;
import jalrorio.strategy.BaseStrategy;

import jfix.InstrumentType;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;

/**
   A filter that accepts no contract and takes the options of its single
   column from the context.
 */
public final class PassThroughFilter extends FilterStrategy
{
    private static final ColumnIdEnum[] COLUMNS = new ColumnIdEnum[]
        {Column2.PASS_THROUGH};

    public Object getValue(Contract contract, ColumnIdEnum column, boolean forceUpdate)
	{
		return null;
	}

    /**
     * Returning false makes matchesCode reject every typed contract, so filterList keeps only
     * UNFILTERED and UNRESTRICTED ones.
     */
    protected boolean matchesRegion(InstrumentType type, Context context)
    {
        return false;
    }

    public HashSet[] partition(elrelin.DefList definitions,
                               SelectionInfo context,
                               Context orderContext, boolean forceUpdate)
    {
        // No contract is read; the single set matches the single column.
        return new HashSet[] {BaseStrategy.getOptions(orderContext)};
    }
	public ColumnIdEnum[] getColumns()
	{
		return COLUMNS;
	}
    public boolean accepts(SelectionInfo context, Contract contract)
    {
        return false;
    }
}
