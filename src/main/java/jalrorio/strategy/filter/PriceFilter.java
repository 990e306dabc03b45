/*
 * Extends the expiry-range filter with price, ambiguous-price and maturity-code columns for priced
 * or DATED instruments. partition creates fresh price caches, lets the inherited partition call
 * getValue for every contract, then replaces the ambiguous-price set with the prices seen under
 * more than one expiry. accepts adds an ambiguous-price row check after the near and far expiry
 * check.
 */
package jalrorio.strategy.filter;

import java.util.HashMap;
import java.util.HashSet;

import jalrorio.Context;
import jalrorio.SelectionInfo;

import jfix.CharUtil;
import jfix.InstrumentType;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;
import elrelin.FilterRow;

/**
   Specifies that all the prices available in the market should be displayed for
   filtering.
*/
public class PriceFilter extends ExpiryRangeFilter
{
    private static final ColumnIdEnum[] COLUMNS = new ColumnIdEnum[]
        {Column2.NEAR_EXPIRY, Column2.FAR_EXPIRY, Column2.PRICE, Column2.EXPIRY_SPREAD, Column2.AMBIGUOUS_PRICE,
         Column2.MATURITY_CODE};
    /**
     * Maps each price to the expiry it was first seen with; both caches are created only in
     * partition, so the PRICE branch of getValue needs partition to run first.
     */
    private HashMap priceCache;
    private HashSet seenPrices;

    public ColumnIdEnum[] getColumns()
    {
        return COLUMNS;
    }

    protected boolean matchesRegion(InstrumentType type, Context context)
    {
        boolean result = type.isPriced();
        result = result||(type ==
                           InstrumentType.DATED);
        return result;
    }

    public HashSet[] partition(elrelin.DefList definitions,
                               SelectionInfo context,
                               Context orderContext, boolean forceUpdate)
    {
        priceCache = new HashMap();
        seenPrices = new HashSet();
        HashSet[] options = super.partition
            (definitions, context, orderContext, forceUpdate);
        for (int i = 0; i < getColumns().length; i++) 
            if (getColumns()[i] == Column2.AMBIGUOUS_PRICE) options[i] = seenPrices;
        return options;
    }

    public Object getValue(Contract contract, ColumnIdEnum column, boolean forceUpdate)
	{
            if (column == Column2.PRICE) {
                Float price = new Float
                    (contract.getPrice());
                // Example: price 1.5 with expiry X is cached as X; a later 1.5 with expiry Y
                // differs from X, so 1.5 joins seenPrices.
                String storedValue = (String)priceCache.get(price);
                /* a price already seen with another expiry is ambiguous */
                if ((storedValue != null)&&!storedValue.equals
                    (contract.getColumnValue
                     (ColumnIdEnum.EXPIRY, forceUpdate))) {
                    seenPrices.add(price);
                    return price;
                }
                if (storedValue == null)
                    priceCache.put
                        (price, (String)contract.getColumnValue
                        (ColumnIdEnum.EXPIRY, forceUpdate));
                return price;
            } else
            if (column == Column2.MATURITY_CODE) {
                char maturityCode =
                    contract.getMaturityCode();
                // A null result leaves this code out of the maturity-code choices, since the base
                // partition skips null values.
                if (maturityCode == '2') return null;
                return CharUtil.fromChar(contract.getMaturityCode());
            } else
            if (column == Column2.AMBIGUOUS_PRICE)
                return contract.getPriceKey();
            else
                return super.getValue(contract, column, forceUpdate
                                      );
	}

    public boolean accepts(SelectionInfo context, Contract contract)
    {
        if (!(super.accepts(context, contract)))
            return false;
        FilterRow rowG = null;
        for (int i = 0; i < getColumns().length; i++) 
            if (getColumns()[i] == Column2.AMBIGUOUS_PRICE)
                rowG = context.getSpec().getRows().getRow
                    (getColumns()[i]);
        if (rowG == null)
            return true;
        if (!(rowG.matches(contract)))
            return false;
        return true;
    }
}
