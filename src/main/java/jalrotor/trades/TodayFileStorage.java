package jalrotor.trades;

/**
 * The cached executions of today's report file, as its loader last read them.
 */
class TodayFileStorage implements feature.filestorage.DataStorage
{
	final TodayReportStorage owner;
	private Object data;

	TodayFileStorage(TodayReportStorage owner)
	{
		this.owner = owner;
	}

	public synchronized Object getData()
	{
		return data;
	}

	public synchronized void setData(Object data)
	{
		this.data = data;
	}
}
