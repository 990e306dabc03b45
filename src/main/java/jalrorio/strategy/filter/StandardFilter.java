/*
 * Filter strategy for stock contracts that also admits options by region. isTypeMatch decides
 * which contracts expose price, side and one expiry case through getValue, and which must pass the
 * row checks in accepts; SecondaryFilter changes that type by overriding it. matchesCode and
 * acceptsTypeWith share one rule: an UNKNOWN type passes, and otherwise the region check decides.
 */
package jalrorio.strategy.filter;

import jalrorio.Context;
import jalrorio.SelectionInfo;

import jfix.CharUtil;
import jfix.InstrumentType;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;
import elrelin.FilterRow;
import elrelin.FilterView;

public class StandardFilter extends FilterStrategy {
    private static final ColumnIdEnum[] COLUMNS = { Column2.PRICE, Column2.QUANTITY, Column2.AMOUNT, Column2.STATUS, Column2.NOTE};

    /**
     * This hook names the type treated as this filter's own; both getValue and accepts consult it.
     */
    protected boolean isTypeMatch(Contract definition) {
        return (definition.getType() == InstrumentType.STOCK);
    }

    @Override
    protected boolean matchesRegion(InstrumentType type, Context context) {
        if (type == InstrumentType.OPTION) {
            return true;
        }
        return (type == InstrumentType.STOCK);
    }

    protected boolean acceptsTypeWith(InstrumentType type, Context context, FilterView view) {
        if (type == InstrumentType.UNKNOWN) {
            return true;
        }
        final boolean accepts = matchesRegion(type, context);
        if (!accepts) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean matchesCode(InstrumentType type, String code, Context context, SelectionInfo info) {
        if (type == InstrumentType.UNKNOWN) {
            return true;
        }
        final boolean accepts = matchesRegion(type, context);
        if (!accepts) {
            return false;
        }
        return true;
    }

    @Override
    public ColumnIdEnum[] getColumns() {
        return COLUMNS;
    }

    @Override
    public Object getValue(Contract definition, ColumnIdEnum columnId, boolean isPercentage) {
        // The column id's ordinal indexes a lookup table whose entry picks a case; entries outside
        // 1 to 5 give null.
        final int context = StandardFilterCases.columnMap[columnId.ordinal()];
        switch (context) {
            case 1:
                return isTypeMatch(definition) ? definition.getValue(ColumnIdEnum.EXPIRY, isPercentage) : null;
            case 2:
            {
                final InstrumentType type = definition.getType();
                // This case ignores isTypeMatch: only options get an expiry, whichever type a
                // subclass matches.
                return (type == InstrumentType.OPTION) ? definition.getValue(ColumnIdEnum.EXPIRY, isPercentage) : null;
            }
            case 3:
                return isTypeMatch(definition) ? new Float(definition.getPrice()) : null;
            case 4:
            {
                if (!isTypeMatch(definition)) {
                    return null;
                }
                int side = definition.getSideCode();
                // Unlike the pair filters, no side code maps to null here; the code is widened to
                // int and cast back, so its character passes through unchanged.
                return CharUtil.toText((char) side);
            }
            case 5:
                return definition.getQuantity();
            default:
                return null;
        }
    }

    @Override
    public boolean accepts(SelectionInfo info, Contract definition) {
        FilterRow priceRow = null;
        FilterRow quantityRow = null;
        FilterRow amountRow = null;
        FilterRow statusRow = null;
        // Each row is fetched only when its column appears in getColumns().
        for (int i = 0; i < getColumns().length; i++) {
            if (getColumns()[i] == Column2.PRICE) {
                priceRow = info.getSpec().getDefinitions().getRow(getColumns()[i]);
            }
            if (getColumns()[i] == Column2.QUANTITY) {
                quantityRow = info.getSpec().getDefinitions().getRow(getColumns()[i]);
            }
            if (getColumns()[i] == Column2.AMOUNT) {
                amountRow = info.getSpec().getDefinitions().getRow(getColumns()[i]);
            }
            if (getColumns()[i] == Column2.STATUS) {
                statusRow = info.getSpec().getDefinitions().getRow(getColumns()[i]);
            }
        }
        // Matching contracts must pass the price, amount and status rows; options fall back to the quantity row.
        boolean matches = isTypeMatch(definition);
        if (matches) {
            matches = priceRow.matches(definition);
        }
        if (matches) {
            matches = amountRow.matches(definition);
        }
        if (matches) {
            matches = statusRow.matches(definition);
        }
        if (matches) {
            return true;
        }
        // Example: under StandardFilter an option fails isTypeMatch, so the price, amount and
        // status rows are skipped and the quantity row alone decides. A stock that fails any of
        // those three rows is rejected with no fallback.
        if (definition.getType() == InstrumentType.OPTION) {
            return quantityRow.matches(definition);
        }
        return false;
    }
}
