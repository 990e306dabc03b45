/*
 * Pair filter with a fixed list of eight columns that accepts a contract when the shared price,
 * quantity or side pair filter accepts it, tried in that order. partition delegates to the
 * inherited partitioning, then adds the integers 1, 2 and 3 to the set at the code column's
 * position.
 */
package jalrorio.strategy.filter;

import java.util.HashSet;

import jalrorio.Context;
import jalrorio.SelectionInfo;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;
import elrelin.DefList;

public class SetPairFilter extends PairFilter {
    private static final ColumnIdEnum[] setColumns = {Column2.CODE, Column2.PRICE, Column2.QUANTITY, Column2.SIDE, Column2.PRICE_SECONDARY, Column2.QUANTITY_SECONDARY, Column2.SIDE_SECONDARY, Column2.NOTE};

    @Override
    public ColumnIdEnum[] getColumns() {
        return SetPairFilter.setColumns;
    }

    public SetPairFilter() {
        super(Column2.NONE, Column2.NONE);
    }

    @Override
    public HashSet[] partition(DefList definitions, SelectionInfo info, Context context, boolean allFieldsOrNone) {
        // The returned sets are matched to getColumns() by index. If none lines up with the code
        // column, the result is returned unchanged.
        final HashSet[] sets = super.partition(definitions, info, context, allFieldsOrNone);
        HashSet set = null;
        for (int i = 0; i < sets.length; i++) {
            if (getColumns()[i] == Column2.CODE) {
                set = sets[i];
                break;
            }
        }
        if (set == null) {
            return sets;
        }
        set.add(new Integer(1));
        set.add(new Integer(2));
        set.add(new Integer(3));
        return sets;
    }

    @Override
    public boolean accepts(SelectionInfo info, Contract definition) {
        boolean accepted = pricePair.accepts(info, definition);
        if (!accepted) {
            accepted = quantityPair.accepts(info, definition);
            if (!accepted) {
                accepted = sidePair.accepts(info, definition);
                if (!accepted) {
                    return false;
                }
            }
        }
        return true;
    }
}
