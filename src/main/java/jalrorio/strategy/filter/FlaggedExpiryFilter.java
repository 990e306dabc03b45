/*
 * Expiry-filter variant for paired instrument types whose column set depends on a flag fixed at
 * construction. With the flag set, the status column is included; without it, only the type,
 * amount and note columns are used. getValue maps the column through its own table to price, side
 * text or quantity, and passes every other case to the parent's expiry lookup.
 */
package jalrorio.strategy.filter;

import jalrorio.Context;

import jfix.CharUtil;
import jfix.InstrumentType;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;

public final class FlaggedExpiryFilter extends ExpiryFilter {
    private static final ColumnIdEnum[] flaggedColumns = {Column2.TYPE, Column2.STATUS, Column2.AMOUNT, Column2.NOTE};
    private static final ColumnIdEnum[] plainColumns = {Column2.TYPE, Column2.AMOUNT, Column2.NOTE};
    private final boolean flagged;

    @Override
    public ColumnIdEnum[] getColumns() {
        if (!(flagged)) {
            return plainColumns;
        }
        return FlaggedExpiryFilter.flaggedColumns;
    }

    @Override
    protected boolean matchesRegion(final InstrumentType type, Context context) {
        return type.isPaired();
    }

    public FlaggedExpiryFilter(boolean generateFlag) {
        flagged = generateFlag;
    }

    @Override
    public Object getValue(Contract definition, ColumnIdEnum columnId, boolean isPercentage) {
        final int column = FlaggedExpiryFilterCases.columnMap[columnId.ordinal()];
        switch (column) {
            case 1:
                // The price is boxed only for paired types; any other type yields null.
                return definition.getType().isPaired() ? new Float(definition.getPrice()) : null;
            case 2:
            {
                final char side = definition.getSideCode();
                // Side code '2' yields null; any other code is converted to text.
                return (side == '2') ? null : CharUtil.toText(definition.getSideCode());
            }
            case 3:
                return definition.getQuantity();
            default:
                return super.getValue(definition, columnId, isPercentage);
        }
    }
}
