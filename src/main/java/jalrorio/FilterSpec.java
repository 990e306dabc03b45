package jalrorio;

import elrelin.ColumnList;

/**
 * The filter rows a strategy filter reads its values from.
 */
public interface FilterSpec {

    ColumnList getRows();
}
