/*
 * Pair filter that first requires the selection's status row to match, and only then applies the
 * inherited two-column pair check; CompositeFilter builds its three static guards from this class.
 */
package jalrorio.strategy.filter;

import jalrorio.SelectionInfo;

import elrelin.Column2;
import elrelin.ColumnIdEnum;
import elrelin.Contract;

class GuardedPairFilter extends PairFilter {
    @Override
    public boolean accepts(SelectionInfo info, Contract definition) {
        boolean accepted = info.getSpec().getDefinitions().getRow(Column2.STATUS).matches(definition);
        if (!accepted) {
            return false;
        }
        accepted = super.accepts(info, definition);
        if (accepted) {
            return true;
        }
        return false;
    }

    public GuardedPairFilter(ColumnIdEnum primary, ColumnIdEnum secondary) {
        super(primary, secondary);
    }
}
