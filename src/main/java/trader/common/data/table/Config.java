package trader.common.data.table;

/**
 * A data source under the names of a row listener (onRowAdded, onInstrument); see DataSource.
 */
public interface Config extends DataSource
{
}
