/*
 * Filter strategy over a primary and a secondary column given at construction, restricted to
 * paired instrument types. getValue maps a column id through a lookup table to a case returning
 * price, expiry, side text or quantity. The three shared static pairs for price, quantity and side
 * are what SetPairFilter.accepts tries in turn. Subclasses replace the column list by overriding
 * getColumns.
 */
package jalrorio.strategy.filter;

import jalrorio.Context;

import jfix.CharUtil;
import jfix.InstrumentType;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;

public class PairFilter extends FilterStrategy {
    public static FilterStrategy pricePair = new PairFilter(Column2.PRICE, Column2.PRICE_SECONDARY);
    public static FilterStrategy quantityPair = new PairFilter(Column2.QUANTITY, Column2.QUANTITY_SECONDARY);
    public static FilterStrategy sidePair = new PairFilter(Column2.SIDE, Column2.SIDE_SECONDARY);
    private ColumnIdEnum[] pairColumns;

    @Override
    public ColumnIdEnum[] getColumns() {
        return pairColumns;
    }

    public PairFilter(ColumnIdEnum primary, ColumnIdEnum secondary) {
        pairColumns = new ColumnIdEnum[] { primary, secondary};
    }

    @Override
    protected boolean matchesRegion(InstrumentType type, Context context) {
        return type.isPaired();
    }

    @Override
    public Object getValue(Contract definition, ColumnIdEnum columnId, boolean isPercentage) {
        // Table entries 1 to 3 give the price (only for paired types), 4 to 7 the expiry, 8 the
        // side text and 9 the quantity; any other entry returns null.
        final int column = PairFilterCases.links[columnId.ordinal()];
        switch (column) {
            case 1:
            case 2:
            case 3:
                return definition.getType().isPaired() ? new Float(definition.getPrice()) : null;
            case 4:
            case 5:
            case 6:
            case 7:
                return definition.getValue(ColumnIdEnum.EXPIRY, isPercentage);
            case 8:
            {
                final char side = definition.getSideCode();
                return (side == '2') ? null : CharUtil.toText(definition.getSideCode());
            }
            case 9:
                return definition.getQuantity();
        }
        return null;
    }
}
