package jalrorio;

import java.util.List;

import elrelin.FilterRows;

/**
 * The data behind a spread panel: the spreads offered (as instrument types), the filter rows
 * they belong to, and the search that finds contracts for them.
 */
public interface SpreadHost {

    boolean hasSpreads();

    /** The spreads offered, as instrument types. */
    List getSpreads();

    FilterRows getSpec();

    /** Runs the search again. */
    void refresh();
}
