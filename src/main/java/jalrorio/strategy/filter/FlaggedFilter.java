/*
 * Threshold filter over an expiry-date column that reads the contract's EXPIRY value, with the
 * column list picked by the flag: flagged adds PRICE. Neither list holds the near, far, spread or
 * ambiguous-price columns, so the inherited pairing and those row checks have no effect, and only
 * the price, threshold and expiry-date rows count.
 */
package jalrorio.strategy.filter;

import jalrorio.SelectionInfo;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;
import elrelin.FilterRow;

/**
   Adds an expiry date column to the threshold filter; the flag decides
   whether the price column is shown as well.
*/
public final class FlaggedFilter extends ThresholdFilter
{
    private static final ColumnIdEnum[] FLAGGED_COLUMNS = new
        ColumnIdEnum[] { Column2.EXPIRY_DATE, Column2.PRICE, Column2.LOW_PRICE, Column2.HIGH_PRICE,
        Column2.MATURITY_CODE };
    private static ColumnIdEnum[] COLUMNS = new ColumnIdEnum[]
        { Column2.EXPIRY_DATE, Column2.HIGH_PRICE, Column2.LOW_PRICE, Column2.MATURITY_CODE };
	private final boolean flagged;

	/**
	 * enabled goes to the threshold filter and decides whether its extreme prices are dropped; the
	 * no-argument form is enabled and unflagged.
	 */
	public FlaggedFilter(boolean enabled, boolean flagged)
	{
		super(enabled);
		this.flagged = flagged;
	}

	public FlaggedFilter()
	{
		this(true, false);
	}

    public ColumnIdEnum[] getColumns()
    {
		return flagged ? FLAGGED_COLUMNS : COLUMNS;
    }

    public Object getValue(Contract contract, ColumnIdEnum column, boolean forceUpdate)
    {
        if (column == Column2.EXPIRY_DATE) 
            return contract.getColumnValue
                (ColumnIdEnum.EXPIRY, forceUpdate);
        else
            return super.getValue(contract, column, forceUpdate
                );
    }

    public boolean accepts(SelectionInfo context, Contract contract)
    {
        if (!(super.accepts(context, contract)))
            return false;
        FilterRow row = null;
        for (int i = 0; i < getColumns().length; i++) 
            if (getColumns()[i] == Column2.EXPIRY_DATE)
                row = context.getSpec().getRows().getRow
                    (getColumns()[i]);
        if (row == null)
            return true;
        // Checked after every inherited row, so a contract must pass both.
        if (!(row.matches(contract)))
            return false;
        return true;
    }
}
