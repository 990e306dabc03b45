/*
 * Accepts a contract when any one of three guarded pair checks passes. Each guard pairs the type
 * column with the secondary price, quantity or side column, and each first requires the status row
 * to match. The guards are shared static instances, so every CompositeFilter consults the same
 * objects; an instance only supplies its own column list.
 */
package jalrorio.strategy.filter;

import jalrorio.SelectionInfo;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;

public class CompositeFilter extends PairFilter {
    /**
     * getColumns reports this list, not the two INVALID columns passed to the parent constructor.
     */
    private static final ColumnIdEnum[] compositeColumns = { Column2.TYPE, Column2.STATUS, Column2.PRICE_SECONDARY, Column2.QUANTITY_SECONDARY, Column2.SIDE_SECONDARY, Column2.NOTE};

    @Override
    public ColumnIdEnum[] getColumns() {
        return CompositeFilter.compositeColumns;
    }

    public static FilterStrategy priceGuard = new GuardedPairFilter(Column2.TYPE, Column2.PRICE_SECONDARY);
    public static FilterStrategy quantityGuard = new GuardedPairFilter(Column2.TYPE, Column2.QUANTITY_SECONDARY);
    public static FilterStrategy sideGuard = new GuardedPairFilter(Column2.TYPE, Column2.SIDE_SECONDARY);

    public CompositeFilter() {
        super(ColumnIdEnum.INVALID, ColumnIdEnum.INVALID);
    }

    @Override
    public boolean accepts(SelectionInfo info, Contract definition) {
        // Tried in the order price, quantity, side: the first guard that accepts ends the chain,
        // and the later guards are not evaluated.
        boolean accepted = priceGuard.accepts(info, definition);
        if (!accepted) {
            accepted = quantityGuard.accepts(info, definition);
            if (!accepted) {
                accepted = sideGuard.accepts(info, definition);
                if (!accepted) {
                    return false;
                }
            }
        }
        return true;
    }
}
