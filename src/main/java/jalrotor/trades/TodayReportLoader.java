package jalrotor.trades;

/**
 * Reads today's report file into today's storage.
 */
class TodayReportLoader extends ReportLoader
{
	TodayReportLoader(TodayReportStorage owner)
	{
		super(owner);
	}
}
