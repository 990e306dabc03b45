package jalrotor.trades;

/**
 * Drops what today's storage has cached: its data, reports and execution ids. Trades stay.
 */
class TodayReportCleaner implements feature.filestorage.DataCleaner
{
	final TodayReportStorage owner;

	TodayReportCleaner(TodayReportStorage owner)
	{
		this.owner = owner;
	}

	public void clean()
	{
		owner.getFileStorage().setData(null);
		owner.reset(false);
	}
}
