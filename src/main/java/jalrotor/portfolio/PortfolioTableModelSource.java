package jalrotor.portfolio;

import jalrotor.SecondaryActionHandler;

import jtable.basic.TableModelSource;
import jtable.basic.TableSource;
import jtable.row.JtsTableLayout;

/**
 * What a portfolio table needs from its model: the entry behind each row, the sort state and the
 * sort orders the table's actions ask for.
 */
public interface PortfolioTableModelSource extends TableModelSource {

    TableSource getDataSource();

    void setTableLayout(JtsTableLayout layout);

    PortfolioEntry getEntry(int row);

    SecondaryActionHandler getAccountType();

    void setSort(boolean descending, int column);

    boolean isSortAscending();

    int getSortColumn();

    /** Orders the positions by their security type. */
    void sortBySecType();

    /** Orders the positions as the symbols of the current page stand. */
    void sortByCurrentPageOrder();

    void fireTableDataChanged();
}
