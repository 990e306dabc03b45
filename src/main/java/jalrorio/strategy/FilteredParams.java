package jalrorio.strategy;

import java.util.ArrayList;

import elrelin.FilterRows;

/**
 * Parameter map that derives display order from the filter rows.
 */
class FilteredParams extends OrderedParams {

    /** Column source that provides the parameter orderings. */
    final ColumnSource source;

    /**
     * Creates ordered parameters backed by the given column source.
     *
     * @param source column source providing orderings
     */
    FilteredParams(ColumnSource source) {
        this.source = source;
    }

    /**
     * Returns parameter order aligned to filter row requirements.
     *
     * @param rows filter rows, or null for the default order
     * @return ordered list of parameter keys
     */
    @Override
    public ArrayList getOrder(FilterRows rows) {
        // Null rows fall back to the insertion order kept by OrderedParams.
        if (rows == null) {
            return super.getOrder(rows);
        }
        // Classifications 1 and 2 pick the base and extended lists; every other result gets the
        // default list. These are static lists, so the source field plays no part here.
        switch (ThreeLegBase.classify(rows.getRows())) {
            case 1:
                return ColumnSource.getBaseColumns();
            case 2:
                return ColumnSource.getExtendedColumns();
            default:
                return ColumnSource.getDefaultColumns();
        }
    }

}
