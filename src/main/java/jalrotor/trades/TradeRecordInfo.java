package jalrotor.trades;

/**
 * Marks an entry of a day's trade report: a trade line (a TradeRecord) or an execution. The
 * report storages keep both kinds in one list.
 */
public interface TradeRecordInfo
{
}
