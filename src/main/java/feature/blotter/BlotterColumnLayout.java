package feature.blotter;

import jcolumn.ColumnIds;
import jcolumn.ColumnSet;
import jcolumn.Columns;
import jcolumn.Layout;

/** The column layout used by the order blotter. */
class BlotterColumnLayout extends ColumnSet {

  /**
   * Constructs a BlotterColumnLayout.
   * 
   * @param columnSetName the name of this column set.
   * @param allColumnIDs the IDs of all of the columns.
   * @param pinnedColumnIDs the IDs of the pinned columns.
   */
  BlotterColumnLayout(String columnSetName, int allColumnIDs[], int pinnedColumnIDs[]) {
    super(columnSetName, allColumnIDs, pinnedColumnIDs);
  }

  /**
   * Gets the Layout, with pinning switched on.
   * 
   * @return Layout
   */
  @Override
  public Layout getLayout() {
    // Every layout handed out is pinned, whatever the base class returns.
    Layout l = super.getLayout();
    l.setPinned(true);
    return l;
  }

  /**
   * Configures the given columns for the blotter.
   * 
   * @param allColumns Columns
   */
  @Override
  public void configureColumns(Columns allColumns) {
    // The base configureColumns is not called; only these two columns are added.
    allColumns.add(ColumnIds.EXCLUDED_BLOTTER_COLUMN);
    allColumns.addId(3180);
  }
}
