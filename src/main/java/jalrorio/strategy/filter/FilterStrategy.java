package jalrorio.strategy.filter;

import java.util.HashSet;
import java.util.Iterator;

import jalrorio.Context;
import jalrorio.FilterSpec;
import jalrorio.Listener;
import jalrorio.SelectionInfo;

import jfix.InstrumentType;

import elrelin.ColumnIdEnum;
import elrelin.DefList;
import elrelin.FilterRow;

import jutils.AdjustmentSettings;

/**
   A set of strategies aimed to apply filters to various columns.
*/
public abstract class FilterStrategy
{
    /**
     * These instances are shared by every caller. Subclasses keep working state in fields that
     * partition resets and getValue fills, so one instance should not run two partitions at once.
     */
    public static FilterStrategy NONE = new PassThroughFilter();
    public static FilterStrategy PASS_POSITIVE = new FlaggedExpiryFilter(true);
    public static FilterStrategy PASS_NEGATIVE = new FlaggedExpiryFilter(false);
    public static FilterStrategy PRICE = new PriceFilter();
    public static FilterStrategy THRESHOLD = new FlaggedFilter();
    public static FilterStrategy FLAGGED_ALL = new FlaggedFilter(false, true);
    public static FilterStrategy FLAGGED_NONE = new FlaggedFilter(false, false);
    public static FilterStrategy THRESHOLD_ALT = new ThresholdFilter();
    public static FilterStrategy EXPIRY_RANGE = new ExpiryRangeFilter();
    public static FilterStrategy PRICE_ALT = new ExpiryFilter();
    public static FilterStrategy PASS_ALL = new SetPairFilter();
    public static FilterStrategy BOUNDED = new CompositeFilter();
    public static FilterStrategy EXPIRY_ALT = new StandardFilter();
    public static FilterStrategy DEFAULT = new SecondaryFilter();
    public static int mode = 0;

    /**
       Returns an object that should be associated with the specified column of the
       specified contract.
     */
    public abstract Object getValue(elrelin.Contract contract, ColumnIdEnum column,
                                    boolean forceUpdate);

    /**
       Checks whether this filter should be applied for the specified instrument type.
     */
    protected abstract boolean matchesRegion(InstrumentType type, Context context);

    /**
       Returns the list of columns this filter is applied to.
     */
    public abstract elrelin.ColumnIdEnum[] getColumns();

    /**
       Checks whether the specified contract matches the filter specification.
       A column without a filter row is skipped.
    */
    public boolean accepts(SelectionInfo context, elrelin.Contract contract)
    {
        // Columns are checked in getColumns order. A column without a row is skipped, and the
        // columns listed after it are still checked.
        for (int i = 0;i < getColumns().length;i++)
        {
            FilterRow row = context.getSpec().getRows().getRow(
                getColumns()[i]);
            if (row == null)
                continue;
            if (!row.matches(contract))
                return false;
        }
        return true;
    }

    /**
       Checks whether the specified contract belongs to the currently active
       instrument group.
     */
    protected boolean matchesCode(InstrumentType contractType,
                                  String code, Context context,
                                  SelectionInfo selection)
    {
        // Unfiltered and unrestricted contracts match every selection, whatever their code or
        // region.
        if (contractType == InstrumentType.UNFILTERED)
            return true;
        if (contractType == InstrumentType.UNRESTRICTED)
            return true;
        // For every other type, all of these must hold: the type equals the selected item, the
        // subclass accepts the region, and the code equals the label unless the label is blank.
        if (selection.getItem() != contractType)
            return false;
        if (!matchesRegion(contractType, context))
            return false;
        /* a blank label accepts every code */
        if (AdjustmentSettings.isBlank(selection.getLabel()))
            return true;
        if (!(selection.getLabel().equals(code)))
            return false;
        return true;
    }

    /**
       Filters out the appropriate options from the specified list of
       contracts according to the instrument and filter selection.
     */
    public final elrelin.DefList filterList(elrelin.DefList definitions,
        SelectionInfo context, Context orderContext)
    {
        // Unfiltered and unrestricted contracts are kept without any code or row check. Every
        // other contract must pass matchesCode and then accepts.
        DefList matchingDefinitions = new DefList();
        Iterator iterator = definitions.iterator();
        while (iterator.hasNext())
        {
            elrelin.Contract contract = (elrelin.Contract)iterator.next();
            if (contract.getInstrumentType() ==
                InstrumentType.UNFILTERED)
                matchingDefinitions.add(contract);
            else if (contract.getInstrumentType() != InstrumentType.UNRESTRICTED)
            {
                if (!matchesCode(contract.getInstrumentType(),
                    contract.getCode(), orderContext, context))
                    continue;
                if (accepts(context, contract))
                    matchingDefinitions.add(contract);
            }
            else
                matchingDefinitions.add(contract);
        }
        return matchingDefinitions;
    }

    /**
     * Returns one set per column, in the same order as getColumns. Null values are skipped, and
     * equal values from several contracts collapse into one entry. Subclasses read state from
     * getValue only after this has run.
     */
    public HashSet[] partition(elrelin.DefList definitions,
                               SelectionInfo context, Context orderContext,
                               boolean forceUpdate)
    {
        HashSet[] options = new HashSet[getColumns().length];
        for (int i = 0;i < options.length;i++)
            options[i] = new HashSet();
        Iterator iterator = definitions.iterator();
        while (iterator.hasNext())
        {
            elrelin.Contract contract = (elrelin.Contract)iterator.next();
            for (int i = 0;i < options.length;i++)
            {
                if (matchesCode(contract.getInstrumentType(),
                    contract.getCode(), orderContext, context))
                {
                    Object value = getValue(contract, getColumns()[i], forceUpdate
                                           );
                    if (value == null)
                        continue;
                    options[i].add(value);
                }
            }
        }
        return options;
    }

    public void collectValues(FilterSpec context, Handler handler)
    {
        for (int i = 0;i < getColumns().length;i++)
        {
            // Every row found for these columns must be a Listener, or the cast fails.
            Listener listener = (Listener)context.getRows().getRow(
                getColumns()[i]);
            if (listener != null)
                handler.handle(listener);
        }
    }
}
