package trader.common.data.table;

import jclient.RowType;

/**
 * Picks the rows that a table search or removal works on. A row filter is also the data source of
 * a layout table (the rows it accepts are the ones the table takes); one that loads and updates
 * nothing leaves those jobs to the defaults of DataSource.
 */
public interface RowFilter extends DataSource
{
    @Override
    boolean accepts(RowType row);
}
