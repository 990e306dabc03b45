package jalrorio.strategy;

import java.util.List;

import elrelin.ColumnIdEnum;
import elrelin.ColumnList;
import elrelin.FilterRow;

/**
 * Tells what kinds of legs the filter rows choose.
 */
final class ThreeLegBase {

    private ThreeLegBase() {
    }

    /**
     * The number of security types chosen in the security type row: 1 or 2; 0 when the rows have
     * no such row, when none is chosen (every type passes) or when more than two are.
     */
    static int classify(ColumnList rows) {
        FilterRow row = rows.getRow(ColumnIdEnum.SEC_TYPE);
        List chosen = row == null ? null : row.getFilter();
        if (chosen == null || chosen.size() > 2) {
            return 0;
        }
        return chosen.size();
    }
}
