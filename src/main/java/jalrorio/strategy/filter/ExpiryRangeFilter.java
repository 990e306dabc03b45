/*
 * Builds choices for a near-expiry, a far-expiry and an expiry-spread column, and accepts a
 * contract that matches either expiry row. partition clears the earliest and latest expiry fields,
 * then the inherited partition calls getValue for each matching contract and column, which fills
 * both expiry sets and widens those fields as it goes. Afterwards the latest expiry leaves the
 * near set, the earliest leaves the far set, and every near and far pair goes into the spread set.
 */
package jalrorio.strategy.filter;

import java.util.HashSet;
import java.util.Iterator;

import jalrorio.Context;
import jalrorio.SelectionInfo;
import jalrorio.strategy.MaturityPair;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;
import elrelin.FilterRow;

import optionmodel.MaturityDate;

/**
   Specifies that expiration range should be used for filtering.
 */
public class ExpiryRangeFilter extends FilterStrategy
{
    /**
     * Each set and row is found by comparing getColumns() entries, not by fixed index, so
     * subclasses returning other arrays still reach the right set.
     */
    private static final ColumnIdEnum[] COLUMNS = new ColumnIdEnum[]
        {Column2.NEAR_EXPIRY, Column2.FAR_EXPIRY, Column2.EXPIRY_SPREAD};
    /**
     * Lowest and highest expiry text seen by getValue since the last partition; both stay null
     * until an expiry value is read.
     */
    private String minExpiry;
    private String maxExpiry;

    public ColumnIdEnum[] getColumns()
    {
        return COLUMNS;
    }

    protected boolean isRangeEnabled()
    {
        return true;
    }

    /**
     * Only DATED instruments pass the region check that the base matchesCode applies.
     */
    protected boolean matchesRegion(InstrumentType type, Context context)
    {
        return (type == InstrumentType.DATED);
    }

    public HashSet[] partition(elrelin.DefList definitions,
                               SelectionInfo context,
                               Context orderContext, boolean forceUpdate)
    {
        // Reset here because getValue only widens these bounds; without it, extremes from an
        // earlier partition would carry over.
        minExpiry = null;
        maxExpiry = null;
        /* collect all the options */
        HashSet[] options = super.partition(definitions, context, 
                                            orderContext, forceUpdate);

        /* find the expiry columns; the near one drops the latest expiry,
           the far one drops the earliest */
        HashSet dateSet = null;
        HashSet minExpirySet = null;
        HashSet maxExpirySet = null;
        // With expiries A, B, C in string order, near becomes {A, B} and far {B, C}.
        for (int i = 0; i < options.length; i++) {
            if (getColumns()[i] == Column2.NEAR_EXPIRY) {
                if (isRangeEnabled())
                    options[i].remove(maxExpiry);
                dateSet = options[i];
            }
            if (getColumns()[i] == Column2.FAR_EXPIRY) {
                if (isRangeEnabled())
                    options[i].remove(minExpiry);
                minExpirySet = options[i];
            }
            if (getColumns()[i] == Column2.EXPIRY_SPREAD) 
                maxExpirySet = options[i];
        }

        /* pair each near expiry with each far expiry */
        MaturityDate date = null;
        // From here minExpiry names this local MaturityDate, not the field.
        MaturityDate minExpiry = null;
        // A subclass that lists none of the three columns gets its sets back unpaired.
        if (dateSet == null) 
            return options;
        if (minExpirySet == null)
            return options;
        if (maxExpirySet == null)
            return options;
        Iterator iterator = dateSet.iterator();
        while (iterator.hasNext()) {
            try {
                date = new MaturityDate
                    ((String)iterator.next());
            } catch (Exception ex) {
                AdjustmentSettings.logError(ex);
            }
            Iterator siterator = minExpirySet.iterator();
            while (siterator.hasNext()) {
                try {
                    minExpiry = new MaturityDate
                        ((String)siterator.next());
                } catch (Exception ex) {
                    AdjustmentSettings.logError(ex);
                }
                MaturityPair pairKey = null;
                // The pair is stored far first; the spread set only receives pairs, since getValue
                // returns null for that column and the base partition adds nothing there.
                if ((date != null)&
                    (minExpiry != null))
                        pairKey = MaturityPair.of(minExpiry, date);
                if (pairKey != null)
                    maxExpirySet.add(pairKey);
            }
        }
        return options;
    }

    /**
     * Rejects only when both rows exist and neither matches; a missing near row, a matching near
     * row, or a missing or matching far row accepts.
     */
    public boolean accepts(SelectionInfo context, Contract contract)
    {
        FilterRow rowMin = null;
        FilterRow rowMax = null;
        for (int i = 0; i < getColumns().length; i++) {
            if (getColumns()[i] == Column2.NEAR_EXPIRY)
                rowMin = context.getSpec().getRows().getRow
                    (getColumns()[i]);
            if (getColumns()[i] == Column2.FAR_EXPIRY)
                rowMax = context.getSpec().getRows().getRow
                    (getColumns()[i]);
        }
        if (rowMin == null)
            return true;
        if (!(rowMin.matches(contract))) {
            if (rowMax == null)
                return true;
            if (!(rowMax.matches(contract)))
                return false;
        }
        return true;
    }

    public Object getValue(Contract contract, ColumnIdEnum column, boolean forceUpdate)
    {
        Object expirationDate = null;
        if ((column == Column2.NEAR_EXPIRY)||
            (column == Column2.FAR_EXPIRY)) { 
            // Both expiry columns read the same EXPIRY value; other columns return null, so the
            // base partition skips them.
            expirationDate = contract.getColumnValue
                (ColumnIdEnum.EXPIRY, forceUpdate);
        } else
            return null;
        /* remember the earliest and the latest expiry */
        if (expirationDate != null) {
            // Bounds use String.compareTo, so ordering is lexicographic over the expiry text;
            // reading B, then A, then C leaves the minimum at A and the maximum at C.
            if (minExpiry != null) {
                if (((String)contract.getColumnValue
                     (ColumnIdEnum.EXPIRY, forceUpdate)).compareTo
                     (minExpiry) < 0)
                    minExpiry = (String)contract.getColumnValue
                        (ColumnIdEnum.EXPIRY, forceUpdate);
            } else
                minExpiry = (String)contract.getColumnValue
                    (ColumnIdEnum.EXPIRY, forceUpdate);
            if (maxExpiry != null) {
                if (((String)contract.getColumnValue
                     (ColumnIdEnum.EXPIRY, forceUpdate)).compareTo
                     (maxExpiry) > 0)
                    maxExpiry = (String)contract.getColumnValue
                        (ColumnIdEnum.EXPIRY, forceUpdate);
            } else
                maxExpiry = (String)contract.getColumnValue
                    (ColumnIdEnum.EXPIRY, forceUpdate);
        }
        return contract.getColumnValue
            (ColumnIdEnum.EXPIRY, forceUpdate);
    }
}
